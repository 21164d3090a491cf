/*
 * Timer task that, when fired on the timer's thread, posts the APK upgrade request onto the
 * activity's UI thread.
 */
package com.gallatix.bank.module.login;

import java.util.TimerTask;

class UiDelayTask extends TimerTask {
    final ShowNewFunctionActivity activity;

    UiDelayTask(ShowNewFunctionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new UiTaskRunnable(this));
    }
}
