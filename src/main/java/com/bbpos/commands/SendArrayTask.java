/*
 * Forwards a String array to the listener's sendArray when run executes. The array is kept by
 * reference, not copied.
 */
package com.bbpos.commands;

final class SendArrayTask implements Runnable {
    private DeviceController controller;
    private final String[] data;

    SendArrayTask(DeviceController dc, String[] data) {
        this.controller = dc;
        this.data = data;
    }

    public final void run() {
        this.controller.listener.sendArray(this.data);
    }
}
