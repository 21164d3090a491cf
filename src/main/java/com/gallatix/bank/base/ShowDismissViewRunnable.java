/*
 * Runnable that makes the activity's dismissDialog view visible. Because it changes a view, it is
 * meant to run on the UI thread.
 */
package com.gallatix.bank.base;

import android.view.View;

class ShowDismissViewRunnable implements Runnable {
    final BaseActivity activity;

    ShowDismissViewRunnable(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        this.activity.dismissDialog.setVisibility(View.VISIBLE);
    }
}
