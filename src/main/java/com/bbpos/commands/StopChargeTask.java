/*
 * Calls stopCharge on the controller's current listener when run executes; no arguments are
 * captured.
 */
package com.bbpos.commands;

final class StopChargeTask implements Runnable {
    private DeviceController controller;

    StopChargeTask(DeviceController dc) {
        this.controller = dc;
    }

    public final void run() {
        this.controller.listener.stopCharge();
    }
}
