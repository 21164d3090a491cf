/*
 * Defers a call to applyActive on the controller's listener, passing the flag and text fixed at
 * construction; the listener field is read only when run executes.
 */
package com.bbpos.commands;

final class ApplyActiveTask implements Runnable {
    private DeviceController controller;
    private final boolean active;
    private final String text;

    ApplyActiveTask(DeviceController dc, boolean active, String text) {
        this.controller = dc;
        this.active = active;
        this.text = text;
    }

    public final void run() {
        this.controller.listener.applyActive(this.active, this.text);
    }
}
