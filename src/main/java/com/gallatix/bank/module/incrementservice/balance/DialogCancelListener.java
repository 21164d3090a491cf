/*
 * Receives the picker dialog's cancel event from BalanceQueryActivity and does nothing with it, so
 * cancelling only closes the dialog.
 */
package com.gallatix.bank.module.incrementservice.balance;

import android.content.DialogInterface;

 class DialogCancelListener
        implements DialogInterface.OnCancelListener
{
     BalanceQueryActivity activity;

     DialogCancelListener(BalanceQueryActivity activity)
    {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog)
    {
    }
}
