/*
 * Calls reset on the controller's current listener when run executes; it captures no arguments.
 */
package com.bbpos.commands;

final class ResetTask implements Runnable {
    private DeviceController controller;

    ResetTask(DeviceController dc) {
        this.controller = dc;
    }

    public final void run() {
        this.controller.listener.reset();
    }
}
