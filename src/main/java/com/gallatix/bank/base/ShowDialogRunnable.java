/*
 * UI-thread half of ShowDialogTask: it asks the task's activity to show the task's message as a
 * dialog.
 */
package com.gallatix.bank.base;

class ShowDialogRunnable implements Runnable {

    final ShowDialogTask task;

    ShowDialogRunnable(ShowDialogTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.dialog(task.message);
    }
}
