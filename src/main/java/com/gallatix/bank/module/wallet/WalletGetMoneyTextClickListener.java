package com.gallatix.bank.module.wallet;

import android.view.View;
import android.widget.TextView;

/**
 * Passes taps on TextViews to the activity's type-selection handler.
 */
class WalletGetMoneyTextClickListener implements View.OnClickListener {
    final WalletGetMoneyActivity activity;

    WalletGetMoneyTextClickListener(final WalletGetMoneyActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Views that are not TextViews are ignored.
        if (v instanceof TextView) {
            activity.onTypeViewTapped((TextView) v);
        }
    }
}
