/*
 * Click handler that dismisses the activity's mProgressAlert, read at click time.
 */
package com.gallatix.bank.base;

import android.view.View;

class DismissProgressClickListener implements View.OnClickListener {
    final BaseActivity activity;

    DismissProgressClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mProgressAlert.dismiss();
    }
}
