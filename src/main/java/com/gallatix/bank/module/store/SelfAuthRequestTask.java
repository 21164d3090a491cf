/*
 * Runs on a worker thread and asks the activity's mposDevice to check a card, passing fixed
 * arguments that include the amount string "10000".
 */
package com.gallatix.bank.module.store;

/**
 * Starts a transaction on the MPOS device
 */
class SelfAuthRequestTask implements Runnable {
    final StoreCreditCardAuthSelfActivity activity;

    SelfAuthRequestTask(StoreCreditCardAuthSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String sxAmount = "10000";
        activity.mposDevice.checkCard("00", "00000000", sxAmount);
    }
}
