/*
 * Runnable that may run on any thread. It posts PayDialogRunnable to the activity's UI thread, so
 * payDialog runs there with the stored message and listener.
 */
package com.gallatix.bank.base;

import android.view.View;

class PayDialogTask implements Runnable {
    final BaseActivity activity;
    final String message;
    final View.OnClickListener listener;

    PayDialogTask(BaseActivity activity, String message, View.OnClickListener listener) {
        this.activity = activity;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new PayDialogRunnable(this));
    }
}
