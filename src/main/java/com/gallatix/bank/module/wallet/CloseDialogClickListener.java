/*
 * Dismisses the popup window held by WalletGetMoneyActivity when the attached view is clicked,
 * with no state beyond that activity reference.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener
{
    final WalletGetMoneyActivity activity;

    CloseDialogClickListener(WalletGetMoneyActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.popupWindow.dismiss();
    }
}
