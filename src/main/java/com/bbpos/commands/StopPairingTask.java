/*
 * Calls stopPairing on the controller's current listener when run executes; no arguments are
 * captured.
 */
package com.bbpos.commands;

final class StopPairingTask implements Runnable {
    private DeviceController controller;

    StopPairingTask(DeviceController dc) {
        this.controller = dc;
    }

    public final void run() {
        this.controller.listener.stopPairing();
    }
}
