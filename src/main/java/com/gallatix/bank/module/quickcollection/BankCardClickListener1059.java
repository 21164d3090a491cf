/*
 * Submit-button handler installed by QuickCollectionInitCallback1059 when a bound card came back;
 * it submits the quick receive only if the activity's validateAmount check returns true.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class BankCardClickListener1059 implements View.OnClickListener {
    final QuickCollectionInitCallback1059 owner;

    BankCardClickListener1059(final QuickCollectionInitCallback1059 quickCollectionInitCallback1059) {

        this.owner = quickCollectionInitCallback1059;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.activity.validateAmount()) {
            this.owner.activity.submitQuickReceive();
        }
    }
}
