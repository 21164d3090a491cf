/*
 * Dismiss listener that exits the whole app as soon as the dialog closes, whatever way it was
 * closed.
 */
package com.gallatix.bank.base;

import android.content.DialogInterface;

import com.gallatix.bank.global.BankApp;

class ExitOnDismissListener implements DialogInterface.OnDismissListener {
    final BaseActivity activity;

    ExitOnDismissListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BankApp.getInstance().exitApp();
    }
}
