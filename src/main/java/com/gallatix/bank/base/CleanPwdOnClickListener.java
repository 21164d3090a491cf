/*
 * Dialog button handler that has the activity send its clean-password broadcast first and then
 * exits the whole app.
 */
package com.gallatix.bank.base;

import android.content.DialogInterface;

import com.gallatix.bank.global.BankApp;

class CleanPwdOnClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    CleanPwdOnClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.sendCleanPwdBroadcast();
        BankApp.getInstance().exitApp();
    }
}
