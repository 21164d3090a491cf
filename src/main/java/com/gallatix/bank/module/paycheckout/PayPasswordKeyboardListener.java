/*
 * Keyboard callback that mirrors the current input into the shared shortcut-pay dialog's password
 * view; unlike PayPasswordInputListener, it leaves payPassword unchanged.
 */
package com.gallatix.bank.module.paycheckout;

import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.view.keyboard.OnKeyListener;

class PayPasswordKeyboardListener implements OnKeyListener {
    final CheckOutDispalyActivity activity;

    PayPasswordKeyboardListener(CheckOutDispalyActivity checkoutdispalyactivity) {
        activity = checkoutdispalyactivity;
    }

    @Override
    public void onClick(String s) {
        BaseActivity.dialogShortCutPay.passwordView.setPassword(s);
    }
}
