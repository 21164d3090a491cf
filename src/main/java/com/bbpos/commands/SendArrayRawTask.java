/*
 * Forwards a String array to the listener's sendArrayRaw when run executes. The array is not
 * copied, so later element writes reach the listener.
 */
package com.bbpos.commands;

final class SendArrayRawTask implements Runnable {
    private DeviceController controller;
    private final String[] data;

    SendArrayRawTask(DeviceController dc, String[] data) {
        this.controller = dc;
        this.data = data;
    }

    public final void run() {
        this.controller.listener.sendArrayRaw(this.data);
    }
}
