/*
 * Receives the amount picked on the AmountKeyboard opened by QuickCollectionAmountClickListener
 * and writes it into both the 1058 activity's amountInput field and its amountText string, keeping
 * the two in step.
 */
package com.gallatix.bank.module.quickcollection;

import com.gallatix.bank.module.wallet.ResultCallback;

class AmountInputCallback implements ResultCallback {
    final QuickCollectionAmountClickListener owner;

    AmountInputCallback(final QuickCollectionAmountClickListener quickCollectionAmountClickListener) {

        this.owner = quickCollectionAmountClickListener;
    }

    @Override
    public String process(String amount) {
        this.owner.activity.amountInput.setText(amount);
        this.owner.activity.amountText = amount;
        return null;
    }
}
