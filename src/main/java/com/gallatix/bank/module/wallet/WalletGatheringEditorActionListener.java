package com.gallatix.bank.module.wallet;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Starts a user search when the soft keyboard's Done action is pressed; other editor actions do
 * nothing here.
 */
class WalletGatheringEditorActionListener implements TextView.OnEditorActionListener {
    final WalletGatheringActivity activity;

    WalletGatheringEditorActionListener(final WalletGatheringActivity owner) {
        this.activity = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            activity.searchUser();
        }
        // Returning false leaves the action unconsumed, so the system's default handling for it
        // still runs.
        return false;
    }
}
