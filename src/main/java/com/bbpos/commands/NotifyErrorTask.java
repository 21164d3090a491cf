/*
 * Passes an ErrorCode and an accompanying text to the listener's notifyError when run executes.
 * The listener is read from the controller only at that moment.
 */
package com.bbpos.commands;

final class NotifyErrorTask implements Runnable {
    private DeviceController controller;
    private final ErrorCode errorCode;
    private final String text;

    NotifyErrorTask(DeviceController dc, ErrorCode errorCode, String text) {
        this.controller = dc;
        this.errorCode = errorCode;
        this.text = text;
    }

    public final void run() {
        this.controller.listener.notifyError(this.errorCode, this.text);
    }
}
