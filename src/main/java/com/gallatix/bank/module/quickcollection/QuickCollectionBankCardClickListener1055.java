/*
 * Submit handler that is installed only when the init response returned a bank card.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class QuickCollectionBankCardClickListener1055 implements View.OnClickListener {
    final QuickCollectionInitListener1055 owner;

    QuickCollectionBankCardClickListener1055(QuickCollectionInitListener1055 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Submission is skipped when validateAmount returns false.
        if (owner.activity.validateAmount()) {
            owner.activity.submitQuickReceive();
        }
    }
}
