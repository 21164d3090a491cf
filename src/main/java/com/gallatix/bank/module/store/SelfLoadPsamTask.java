/*
 * Reads the device serial on a worker thread and stores it as the activity's psamCode. It then
 * posts the serial with code 6 to deviceHandler for checking.
 */
package com.gallatix.bank.module.store;

import android.os.Message;

/**
 * Loads PSAM code from mposDevice and sends handler message
 */
class SelfLoadPsamTask implements Runnable {
    final StoreCreditCardAuthSelfActivity activity;

    SelfLoadPsamTask(StoreCreditCardAuthSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.psamCode = activity.mposDevice.getSerial();
        Message msg = activity.deviceHandler.obtainMessage(6, activity.psamCode);
        activity.deviceHandler.sendMessage(msg);
    }
}
