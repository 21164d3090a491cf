/*
 * Runs on the worker thread that SecondaryBluetoothHandler starts for code 3, calling
 * isConnected() on the activity's bleDevice only when it is set.
 */
package com.gallatix.bank.module.paycheckout;

class SecondaryDeviceNumberTask implements Runnable {
    final SecondaryBluetoothHandler handler;

    SecondaryDeviceNumberTask(SecondaryBluetoothHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (this.handler.activity.bleDevice != null) {
            this.handler.activity.bleDevice.isConnected();
        }
    }
}
