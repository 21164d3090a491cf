/*
 * Calls finishUpdate on the controller's current listener when run executes; the task captures
 * nothing beyond the controller.
 */
package com.bbpos.commands;

final class FinishUpdateTask implements Runnable {
    private DeviceController controller;

    FinishUpdateTask(DeviceController controller) {
        this.controller = controller;
    }

    public final void run() {
        this.controller.listener.finishUpdate();
    }
}
