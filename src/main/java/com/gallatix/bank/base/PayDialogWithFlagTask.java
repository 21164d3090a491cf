/*
 * Same as PayDialogTask, except the runnable posted to the UI thread is PayDialogWithFlagRunnable,
 * which adds a true flag to payDialog.
 */
package com.gallatix.bank.base;

import android.view.View;

class PayDialogWithFlagTask implements Runnable {
    final BaseActivity activity;
    final String message;
    final View.OnClickListener listener;

    PayDialogWithFlagTask(BaseActivity activity, String message, View.OnClickListener listener) {
        this.activity = activity;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new PayDialogWithFlagRunnable(this));
    }
}
