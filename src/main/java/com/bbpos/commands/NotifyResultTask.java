/*
 * Passes a ResultCode and an accompanying text to the listener's notifyResult when run executes.
 * The listener is read from the controller only at that moment.
 */
package com.bbpos.commands;

final class NotifyResultTask implements Runnable {
    private DeviceController controller;
    private final ResultCode resultCode;
    private final String text;

    NotifyResultTask(DeviceController dc, ResultCode resultCode, String text) {
        this.controller = dc;
        this.resultCode = resultCode;
        this.text = text;
    }

    public final void run() {
        this.controller.listener.notifyResult(this.resultCode, this.text);
    }
}
