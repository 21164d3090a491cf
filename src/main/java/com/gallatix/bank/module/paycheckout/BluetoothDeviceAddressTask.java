/*
 * Runnable that passes a BluetoothDevice's address to the activity's bleDevice. The call is
 * skipped when the activity's bleDevice or the given device is null at run time.
 */
package com.gallatix.bank.module.paycheckout;

import android.bluetooth.BluetoothDevice;

class BluetoothDeviceAddressTask implements Runnable {
    final MposPayActivity activity;
    final BluetoothDevice device;

    BluetoothDeviceAddressTask(final MposPayActivity activity, final BluetoothDevice dev) {
        this.activity = activity;
        this.device = dev;
    }

    public void run() {
        if (activity.bleDevice != null && device != null) {
            activity.bleDevice.setDeviceAddress(device.getAddress());
        }
    }
}
