/*
 * Carries one string and forwards it to the listener's removeDevice when run executes. The
 * listener is read from the controller at that time.
 */
package com.bbpos.commands;

final class RemoveDeviceTask implements Runnable {
    private DeviceController controller;
    private final String removeDevice;

    RemoveDeviceTask(DeviceController dc, String removeDevice) {
        this.controller = dc;
        this.removeDevice = removeDevice;
    }

    public final void run() {
        this.controller.listener.removeDevice(this.removeDevice);
    }
}
