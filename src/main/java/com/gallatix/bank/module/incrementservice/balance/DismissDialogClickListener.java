/*
 * Closes the device picker dialog when its button is pressed, doing nothing if no dialog was
 * given, and makes no device selection.
 */
package com.gallatix.bank.module.incrementservice.balance;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener
        implements View.OnClickListener
{
    BalanceQueryActivity activity;
    AlertDialog dialog;

    DismissDialogClickListener(BalanceQueryActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        if (this.dialog != null)
            this.dialog.dismiss();
    }
}
