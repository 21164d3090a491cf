/*
 * Submit-button handler installed when the receive-init reply carried a bank card: submitAmount
 * runs only after validateAmount on the same activity returns true.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class BankCardClickListener1054 implements View.OnClickListener {

    final ReceiveInitCallback1054 owner;

    BankCardClickListener1054(ReceiveInitCallback1054 owner) {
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
