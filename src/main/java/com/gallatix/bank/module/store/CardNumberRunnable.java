/*
 * Reads the card reader's serial into activity.psamCode, then posts it to the activity's handler
 * as message code 6 to check it.
 */
package com.gallatix.bank.module.store;

class CardNumberRunnable implements Runnable {
    final StoreAddBankCardActivity activity;

    CardNumberRunnable(StoreAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.psamCode = activity.mposDevice.getSerial();
        activity.handler.sendMessage(activity.handler.obtainMessage(6, activity.psamCode));
    }
}
