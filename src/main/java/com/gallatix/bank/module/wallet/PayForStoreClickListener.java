/*
 * On click, runs the activity's input check and, if it passes, opens an AmountKeyboard seeded with
 * the displayed total; PayForStoreResultCallback passes the keyboard's result to submitPayment.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

class PayForStoreClickListener implements View.OnClickListener
{
    final WalletPayForStoreActivity activity;

    PayForStoreClickListener(WalletPayForStoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.checkInput())
        {
            new AmountKeyboard().show(activity.mContext, activity.rootLayout,
                    activity.personMoneyText.getText().toString(),
                    new PayForStoreResultCallback(this),
                    Boolean.valueOf(true));
        }
    }
}
