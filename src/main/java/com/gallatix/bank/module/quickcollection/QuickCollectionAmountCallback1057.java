/*
 * Receives the amount chosen on the amount keyboard and writes it into the activity's amount
 * input.
 */
package com.gallatix.bank.module.quickcollection;

import com.gallatix.bank.module.wallet.ResultCallback;

class QuickCollectionAmountCallback1057 implements ResultCallback {
    final QuickCollectionAmountClickListener1057 owner;

    QuickCollectionAmountCallback1057(QuickCollectionAmountClickListener1057 owner) {
        this.owner = owner;
    }

    @Override
    public String process(String amount) {
        // Both amountInput and amountText get the same string, so later reads of either agree; the
        // null return is ignored here.
        owner.activity.amountInput.setText(amount);
        owner.activity.amountText = amount;
        return null;
    }
}
