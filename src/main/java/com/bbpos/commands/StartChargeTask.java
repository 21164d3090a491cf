/*
 * Calls startCharge on the controller's current listener when run executes; no arguments are
 * captured.
 */
package com.bbpos.commands;

final class StartChargeTask implements Runnable {
    private DeviceController controller;

    StartChargeTask(DeviceController dc) {
        this.controller = dc;
    }

    public final void run() {
        this.controller.listener.startCharge();
    }
}
