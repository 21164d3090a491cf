/*
 * Background job that saves the activity's cardBitmap. The bitmap is read when run starts, not
 * when the job is created.
 */
package com.gallatix.bank.module.user;

class GetMoneyCardRunnable implements Runnable {

    final GetMoneyCardLayoutListener listener;

    GetMoneyCardRunnable(GetMoneyCardLayoutListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.activity.saveCardBitmap(this.listener.activity.cardBitmap);
    }
}
