/*
 * Passes one boolean to the listener's setScanning when run executes. The listener is read from
 * the controller at run time.
 */
package com.bbpos.commands;

final class SetScanningTask implements Runnable {
    private DeviceController controller;
    private final boolean scanning;

    SetScanningTask(DeviceController dc, boolean scanning) {
        this.controller = dc;
        this.scanning = scanning;
    }

    public final void run() {
        this.controller.listener.setScanning(this.scanning);
    }
}
