/*
 * When password entry completes, shows the value in the shared shortcut-pay dialog's password view
 * and saves it as payPassword, which ShortCutPayConfirmListener sends with the payment.
 */
package com.gallatix.bank.module.paycheckout;

import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.base.PasswordCallback;

class PayPasswordInputListener implements PasswordCallback {
    final CheckOutDispalyActivity activity;

    PayPasswordInputListener(CheckOutDispalyActivity checkoutdispalyactivity) {
        activity = checkoutdispalyactivity;
    }

    @Override
    public void okClick(String s) {
        BaseActivity.dialogShortCutPay.passwordView.setPassword(s);
        CheckOutDispalyActivity.payPassword = s;
    }
}
