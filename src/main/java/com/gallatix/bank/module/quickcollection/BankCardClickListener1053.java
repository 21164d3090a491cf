/*
 * Submit-button handler installed when the receive-init reply carried a bank card: it asks the
 * activity to validate the entered amount and submits only if that check passes.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class BankCardClickListener1053 implements View.OnClickListener {

    final ReceiveInitCallback1053 owner;

    BankCardClickListener1053(ReceiveInitCallback1053 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        boolean valid = owner.activity.validateAmount();
        if (!valid) {
            return;
        }
        owner.activity.submitAmount();
    }
}
