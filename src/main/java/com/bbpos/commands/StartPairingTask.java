/*
 * Calls startPairing on the controller's current listener when run executes; it captures nothing
 * but the controller.
 */
package com.bbpos.commands;

final class StartPairingTask implements Runnable {
    private DeviceController controller;

    StartPairingTask(DeviceController controller) {
        this.controller = controller;
    }

    public final void run() {
        this.controller.listener.startPairing();
    }
}
