/*
 * Runnable that gives the chosen AfBleDevice's address to the activity's shared bleDevice. It does
 * nothing if the activity has no bleDevice when it runs.
 */
package com.gallatix.bank.module.paycheckout;

import com.zenrebex.anf01.lib.bluetooth4.AfBleDevice;

class AfDeviceConnectTask implements Runnable {
    final MposPayActivity activity;
    final AfBleDevice device;

    AfDeviceConnectTask(final MposPayActivity activity, final AfBleDevice dev) {
        this.activity = activity;
        this.device = dev;
    }

    public void run() {
        if (activity.bleDevice != null) {
            activity.bleDevice.setDeviceAddress(device.getAddress());
        }
    }
}
