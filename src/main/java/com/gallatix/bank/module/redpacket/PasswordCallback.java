/*
 * Receives the value entered on the amount keyboard and writes it into the recharge activity's
 * amount text, which it reaches through the owning click listener. process always returns null.
 */
package com.gallatix.bank.module.redpacket;

import com.gallatix.bank.module.wallet.ResultCallback;

/**
 * 功能：金额回调
 */
class PasswordCallback implements ResultCallback {
    final PasswordConfirmClickListener listener;

    PasswordCallback(PasswordConfirmClickListener passwordconfirmclicklistener) {
        this.listener = passwordconfirmclicklistener;
    }

    @Override
    public String process(String s) {
        listener.activity.accountText.setText(s);
        return null;
    }

}
