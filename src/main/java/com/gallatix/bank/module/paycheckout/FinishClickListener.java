package com.gallatix.bank.module.paycheckout;

import android.view.View;

/**
 * Click listener for the balance result dialog that finishes the MposPayActivity reached through
 * its owning CardBalanceResponseListener.
 */
class FinishClickListener implements View.OnClickListener {
    final CardBalanceResponseListener owner;

    FinishClickListener(CardBalanceResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.finish();
    }
}
