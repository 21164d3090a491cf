/*
 * Calls startUpdate on the controller's current listener when run executes; it captures nothing
 * but the controller.
 */
package com.bbpos.commands;

final class StartUpdateTask implements Runnable {
    private DeviceController controller;

    StartUpdateTask(DeviceController controller) {
        this.controller = controller;
    }

    public final void run() {
        this.controller.listener.startUpdate();
    }
}
