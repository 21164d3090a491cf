/*
 * For WalletPayForStoreActivityOEM002501, a passing checkInput opens an AmountKeyboard over
 * rootLayout with the text of personMoneyText, and PayForStoreOem002501ResultCallback forwards the
 * confirmed amount to that activity's submitPayment.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

class PayForStoreOem002501ClickListener implements View.OnClickListener
{
    final WalletPayForStoreActivityOEM002501 activity;

    PayForStoreOem002501ClickListener(WalletPayForStoreActivityOEM002501 activity)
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
                    new PayForStoreOem002501ResultCallback(this),
                    Boolean.valueOf(true));
        }
    }
}
