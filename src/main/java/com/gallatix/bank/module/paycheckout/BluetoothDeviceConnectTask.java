/*
 * Runnable that asks the activity's bleDevice to connect to the given BluetoothDevice. It does
 * nothing if bleDevice is null when it runs; a null device is passed on as is.
 */
package com.gallatix.bank.module.paycheckout;

import android.bluetooth.BluetoothDevice;

class BluetoothDeviceConnectTask implements Runnable {
    final MposPayActivity activity;
    final BluetoothDevice device;

    BluetoothDeviceConnectTask(final MposPayActivity activity, final BluetoothDevice dev) {
        this.activity = activity;
        this.device = dev;
    }

    public void run() {
        if (activity.bleDevice != null) {
            activity.bleDevice.connectBluetooth(device);
        }
    }
}
