/*
 * Password-dialog callback that ignores its password argument and passes the text currently in
 * activity.pdView's field to requestAccountPayment.
 */
package com.gallatix.bank.module.paycheckout;

import com.gallatix.bank.base.PasswordCallback;

class PinConfirmCallback implements PasswordCallback {
    final CheckOutDispalyActivity activity;

    PinConfirmCallback(CheckOutDispalyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClick(String password) {
        String pin = activity.pdView.getEditText().getText().toString();
        activity.requestAccountPayment(pin);
    }
}
