/*
 * Empties the password view of the shared shortcut-pay dialog, which must already exist; the
 * stored payPassword is left unchanged.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

import com.gallatix.bank.base.BaseActivity;

class ShortCutPayCloseClickListener implements View.OnClickListener
{
	final CheckOutDispalyActivity activity;

    ShortCutPayCloseClickListener(CheckOutDispalyActivity checkoutdispalyactivity)
    {
        activity = checkoutdispalyactivity;
    }

    @Override
    public void onClick(View view)
    {
        BaseActivity.dialogShortCutPay.passwordView.clear();
    }
}
