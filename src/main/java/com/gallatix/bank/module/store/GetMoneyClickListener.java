/*
 * Forwards every click on the submit button straight to the activity's submitOrder and holds no
 * state of its own.
 */
package com.gallatix.bank.module.store;

import android.view.View;

/**
 * Listener for submit order click
 */
class GetMoneyClickListener implements View.OnClickListener {
    final StoreGetMoneyActivity activity;

    GetMoneyClickListener(StoreGetMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitOrder();
    }
}
