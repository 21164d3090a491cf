/*
 * Sends the user to the home screen from the withdrawal result dialog, using the activity reached
 * through the WithdrawResponseListener that created it.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

class ReturnHomeClickListener implements View.OnClickListener
{
    final WithdrawResponseListener owner;

    ReturnHomeClickListener(WithdrawResponseListener owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
        owner.activity.turnToHome(owner.activity.mContext);
    }
}
