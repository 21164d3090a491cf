/*
 * Runnable that calls getSerial on the activity's bleDevice and then sets the stored address on
 * it, in that order. bleDevice must be non-null.
 */
package com.gallatix.bank.module.paycheckout;

class DeviceRestartTask implements Runnable{
    final MposPayActivity activity;
    final String address;

    DeviceRestartTask(final MposPayActivity activity, final String address){
        this.activity = activity;
        this.address = address;
    }

    public void run() {
        activity.bleDevice.getSerial();
        activity.bleDevice.setDeviceAddress(address);
    }
}
