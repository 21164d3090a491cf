/*
 * Receives the keyboard's amount for the activity behind a PayeeSelectClickListener.
 */
package com.gallatix.bank.module.quickcollection;

import com.gallatix.bank.module.wallet.ResultCallback;

class QuickCollectionAmountCallbackB implements ResultCallback {
    final PayeeSelectClickListener owner;

    QuickCollectionAmountCallbackB(PayeeSelectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public String process(String amount) {
        // Text and the amount field are set together, so both hold the same value.
        owner.activity.amountInput.setText(amount);
        owner.activity.amount = amount;
        return null;
    }
}
