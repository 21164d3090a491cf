package com.gallatix.bank.module.paycheckout;

/**
 * Started on its own thread by MposHandler case 3, it calls isConnected() on the activity's
 * bleDevice when one is set.
 */
class ReleaseDeviceRunnable implements Runnable {
    final MposHandler handler;

    ReleaseDeviceRunnable(MposHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if(this.handler.activity.bleDevice != null) {
            this.handler.activity.bleDevice.isConnected();
        }
    }
}
