/*
 * Asks the card reader to check for a card with the fixed arguments "00", "00000000" and "10000".
 */
package com.gallatix.bank.module.store;

class SendRequestRunnable implements Runnable {
    final StoreCreditCardAuthOtherActivity activity;
    SendRequestRunnable(StoreCreditCardAuthOtherActivity activity1) {
     activity = activity1;
    }

    @Override
    public void run() {
        activity.mposDevice.checkCard("00", "00000000", "10000");
    }
}
