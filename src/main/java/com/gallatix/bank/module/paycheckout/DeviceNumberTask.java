/*
 * Runs on a worker thread that ClassicBluetoothHandler starts for code 3, calling isConnected() on
 * the activity's bleDevice when one is set.
 */
package com.gallatix.bank.module.paycheckout;

class DeviceNumberTask implements Runnable {
    final ClassicBluetoothHandler handler;

    DeviceNumberTask(ClassicBluetoothHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        if (this.handler.activity.bleDevice != null) {
            this.handler.activity.bleDevice.isConnected();
        }
    }
}
