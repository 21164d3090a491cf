/*
 * Calls confirmPairing on the controller's current listener when run executes; no arguments are
 * captured.
 */
package com.bbpos.commands;

final class ConfirmPairingTask implements Runnable {
    private DeviceController controller;

    ConfirmPairingTask(DeviceController dc) {
        this.controller = dc;
    }

    public final void run() {
        this.controller.listener.confirmPairing();
    }
}
