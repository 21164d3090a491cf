package com.gallatix.bank.module.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that refreshes the get-money fee display on every change to the watched text.
 */
class WalletGetMoneyTextWatcher implements TextWatcher {
    final WalletGetMoneyActivity activity;
    WalletGetMoneyTextWatcher(final WalletGetMoneyActivity owner ) {
        this.activity = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        // This runs for typed edits and for programmatic setText alike, including the amount
        // written back by the keyboard callback.
        activity.refreshFeeDisplay();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
