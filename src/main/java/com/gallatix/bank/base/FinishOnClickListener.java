/*
 * Dialog button handler that finishes only the owning activity, unlike the handlers here that exit
 * the whole app.
 */
package com.gallatix.bank.base;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    FinishOnClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
