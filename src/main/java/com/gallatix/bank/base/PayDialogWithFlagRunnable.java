/*
 * UI-thread half of PayDialogWithFlagTask. It differs from PayDialogRunnable in calling the
 * three-argument payDialog with a true flag.
 */
package com.gallatix.bank.base;

class PayDialogWithFlagRunnable implements Runnable {
    final PayDialogWithFlagTask task;

    PayDialogWithFlagRunnable(PayDialogWithFlagTask payDialogWithFlagTask) {
        this.task = payDialogWithFlagTask;
    }

    @Override
    public void run() {
        this.task.activity.payDialog(this.task.message, this.task.listener, Boolean.valueOf(true));
    }
}
