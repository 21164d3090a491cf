/*
 * Takes the value chosen on the amount keypad and stores the same string in the visible amount
 * field and in the activity's amount field, so the two stay in step.
 */
package com.gallatix.bank.module.quickcollection;

import com.gallatix.bank.module.wallet.ResultCallback;

class AmountInputCallback2 implements ResultCallback {

    AmountInputCallback2(AmountClickListener amountClickListener) {
        super();
        parent = amountClickListener;
    }

    public String process(String s) {
        parent.activity.amountInput.setText(s);
        parent.activity.amount = s;
        return null;
    }

    final AmountClickListener parent;
}
