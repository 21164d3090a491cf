/*
 * Creates the shared WisePadController for the controller's current connection type and hands it
 * the Bluetooth controller. Both branches store the instance in the static
 * DeviceController.wisePad, with a new DeviceListener wrapping the controller. For BLUETOOTH_2 it
 * calls internalFunction1 directly; for BLUETOOTH_4 it first asks the Bluetooth controller for a
 * transType. Any other connection state leaves wisePad untouched.
 */
package com.bbpos.commands;

import com.bbpos.wisepad.WisePadController;

final class OpenWisePadTask implements Runnable {
    private DeviceController controller;

    OpenWisePadTask(DeviceController dc) {
        this.controller = dc;
    }

    public final void run() {
        if (this.controller.getConnectionState() == ConnectionType.BLUETOOTH_2) {
            DeviceController.wisePad = WisePadController.getInstance(this.controller.context, new DeviceListener(this.controller));
            BluetoothController deviceSource = this.controller.bluetoothController;
            BluetoothController threadSource = this.controller.bluetoothController;
            DeviceController.wisePad.internalFunction1(deviceSource, threadSource);
        } else if (this.controller.getConnectionState() == ConnectionType.BLUETOOTH_4) {
            DeviceController.wisePad = WisePadController.getInstance(this.controller.context, new DeviceListener(this.controller));
            transType b4TransType = this.controller.bluetoothController.getTransType();
            // With no transType the new instance is still stored in wisePad, but internalFunction2
            // is not called.
            if (b4TransType != null) {
                BluetoothController deviceSource = this.controller.bluetoothController;
                BluetoothController threadSource = this.controller.bluetoothController;
                DeviceController.wisePad.internalFunction2(deviceSource, threadSource, b4TransType, null);
            }
        }
    }

}
