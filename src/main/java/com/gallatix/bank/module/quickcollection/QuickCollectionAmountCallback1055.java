/*
 * Receives the amount chosen on the amount keyboard and writes it into the activity's amount
 * field.
 */
package com.gallatix.bank.module.quickcollection;

import com.gallatix.bank.module.wallet.ResultCallback;

class QuickCollectionAmountCallback1055 implements ResultCallback {
    final QuickCollectionAmountClickListener1055 owner;

    QuickCollectionAmountCallback1055(QuickCollectionAmountClickListener1055 owner) {
        this.owner = owner;
    }

    @Override
    public String process(String amount) {
        // Both the field and amountText get the same string, so later reads of either agree; the
        // null return is ignored here.
        owner.activity.amountEdit.setText(amount);
        owner.activity.amountText = amount;
        return null;
    }
}
