/*
 * Holds one BluetoothDeviceInfo and passes it to the listener's handleFrame when run executes. The
 * listener is looked up from the controller at run time, not at construction.
 */
package com.bbpos.commands;

final class HandleFrameTask implements Runnable {
    private DeviceController controller;
    private final BluetoothDeviceInfo frame;

    HandleFrameTask(DeviceController dc, BluetoothDeviceInfo bluetoothDeviceInfo) {
        this.controller = dc;
        this.frame = bluetoothDeviceInfo;
    }

    public final void run() {
        this.controller.listener.handleFrame(this.frame);
    }
}
