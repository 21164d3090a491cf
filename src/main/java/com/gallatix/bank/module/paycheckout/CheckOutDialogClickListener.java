/*
 * Click handler for a button in a CheckOutDispalyActivity alert dialog. It closes the dialog if
 * one was given, then always calls startMposPay, so payment starts even when the dialog is null.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.AlertDialog;
import android.view.View;

class CheckOutDialogClickListener implements View.OnClickListener {
    final CheckOutDispalyActivity activity;
    final AlertDialog dialog;

    CheckOutDialogClickListener(final CheckOutDispalyActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.startMposPay();
    }
}
