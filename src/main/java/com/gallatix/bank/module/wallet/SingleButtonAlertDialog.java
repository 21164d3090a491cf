/*
 * One-button notice shown when no hotline is configured. Its button dismisses the dialog held in
 * WalletGetMoneyHisteryDetailActivity.dialog, which CustomerServiceClickListener set to this
 * instance before showing it.
 */
package com.gallatix.bank.module.wallet;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class SingleButtonAlertDialog extends ConfirmDialog
{
    final CustomerServiceClickListener owner;

    SingleButtonAlertDialog(CustomerServiceClickListener owner, Context context, String title, String message, String btnText)
    {
        super(context, title, message, btnText);
        this.owner = owner;
    }

    public void leftBtDo()
    {
    }

    public void rightBtDo()
    {
        WalletGetMoneyHisteryDetailActivity.dialog.dismiss();
    }
}
