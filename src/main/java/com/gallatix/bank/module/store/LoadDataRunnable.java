/*
 * Reads the card reader's serial on the calling thread, stores it in the activity's psamCode and
 * posts it to deviceHandler as message 6.
 */
package com.gallatix.bank.module.store;

class LoadDataRunnable implements Runnable {
    final StoreCreditCardAuthOtherActivity activity;
    LoadDataRunnable(StoreCreditCardAuthOtherActivity activity1) {
        activity = activity1;
           }

    @Override
    public void run() {
        activity.psamCode = activity.mposDevice.getSerial();
        activity.deviceHandler.sendMessage(activity.deviceHandler.obtainMessage(6, activity.psamCode));
    }
}
