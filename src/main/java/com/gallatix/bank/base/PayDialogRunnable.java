/*
 * UI-thread half of PayDialogTask: it calls the activity's payDialog with the task's message and
 * listener.
 */
package com.gallatix.bank.base;

class PayDialogRunnable implements Runnable {
    final PayDialogTask task;

    PayDialogRunnable(PayDialogTask payDialogTask) {
        this.task = payDialogTask;
    }

    @Override
    public void run() {
        this.task.activity.payDialog(this.task.message, this.task.listener);
    }
}
