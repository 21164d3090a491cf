/*
 * Runnable run on the UI thread that starts the APK upgrade request through the task's activity.
 */
package com.gallatix.bank.module.login;

class UiTaskRunnable implements Runnable {
    final UiDelayTask task;

    UiTaskRunnable(UiDelayTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.requestApkUpgrade();
    }
}
