package com.gallatix.bank.module.paycheckout;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener that dismisses the dialog it was built with. A null dialog makes the click do
 * nothing, and the activity reference is not read by the click.
 */
class DismissDialogListener implements View.OnClickListener {
    final MposPayActivity activity;
    final AlertDialog dialog;

    DismissDialogListener(MposPayActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(this.dialog != null) {
            this.dialog.dismiss();
        }

    }
}
