/*
 * Receives the amount picked on the AmountKeyboard opened by
 * QuickCollectionAmountClickListener1059 and writes it into both the 1059 activity's amountEdit
 * field and its amount string, keeping the two in step.
 */
package com.gallatix.bank.module.quickcollection;

import com.gallatix.bank.module.wallet.ResultCallback;

class AmountInputCallback1059 implements ResultCallback {
    final QuickCollectionAmountClickListener1059 owner;

    AmountInputCallback1059(final QuickCollectionAmountClickListener1059 quickCollectionAmountClickListener1059) {

        this.owner = quickCollectionAmountClickListener1059;
    }

    @Override
    public String process(String number) {
        this.owner.activity.amountEdit.setText(number);
        this.owner.activity.amount = number;
        return null;
    }
}
