/*
 * Runnable for BleHandler that calls isConnected() on the activity's bleDevice when one is set,
 * and does nothing otherwise.
 */
package com.gallatix.bank.module.paycheckout;

class CloseDeviceRunnable implements Runnable {
    final BleHandler owner;

    CloseDeviceRunnable(BleHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.bleDevice != null) {
            owner.activity.bleDevice.isConnected();
        }
    }
}
