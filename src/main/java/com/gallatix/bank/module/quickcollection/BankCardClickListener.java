/*
 * Submit-button handler installed by QuickCollectionInitCallback1058 when a bound card came back;
 * it submits the quick receive only if the activity's validateAmount check returns true.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class BankCardClickListener implements View.OnClickListener {
    final QuickCollectionInitCallback1058 owner;

    BankCardClickListener(final QuickCollectionInitCallback1058 quickCollectionInitCallback1058) {

        this.owner = quickCollectionInitCallback1058;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.activity.validateAmount()) {
            this.owner.activity.submitQuickReceive();
        }
    }
}
