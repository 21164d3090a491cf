/*
 * Runnable that gives the chosen DcBleDevice's address to the activity's shared bleDevice. It does
 * nothing if the activity has no bleDevice when it runs.
 */
package com.gallatix.bank.module.paycheckout;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;

class DcDeviceConnectTask implements Runnable {
    final MposPayActivity activity;
    final DcBleDevice device;

    DcDeviceConnectTask(final MposPayActivity activity, final DcBleDevice dev) {
        this.activity = activity;
        this.device = dev;
    }

    public void run() {
        if (activity.bleDevice != null) {
            activity.bleDevice.setDeviceAddress(device.getAddress());
        }
    }
}
