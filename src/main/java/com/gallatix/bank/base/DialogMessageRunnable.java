/*
 * UI-thread half of DialogMessageTask: it shows the task's title and message through the
 * activity's dialog method.
 */
package com.gallatix.bank.base;

class DialogMessageRunnable implements Runnable {
    final DialogMessageTask task;

    DialogMessageRunnable(DialogMessageTask dialogMessageTask) {
        this.task = dialogMessageTask;
    }

    @Override
    public void run() {
        this.task.activity.dialog(this.task.title, this.task.message);
    }
}
