package com.gallatix.bank.module.wallet;

import android.content.Intent;
import android.view.View;

/**
 * Opens the local contact list screen for a result, using request code 1000.
 */
class WalletContactLocalClickListener implements View.OnClickListener {
    final WalletContactPersonActivity activity;

    WalletContactLocalClickListener(WalletContactPersonActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent openLocalIntent = new Intent(activity.mContext, WalletLocalContactPersonActivity.class);
        // The code 1000 comes back in the activity's result handler, which must match it to read
        // the chosen contact.
        activity.startActivityForResult(openLocalIntent, 1000);
    }
}
