/*
 * Click listener that closes the checkout screen and opens WalletGatheringForPersonNewActivity in
 * its place.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.wallet.WalletGatheringForPersonNewActivity;

class CheckOutGatheringListener implements View.OnClickListener {
    final CheckOutDispalyActivity activity;

    CheckOutGatheringListener(CheckOutDispalyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // startActivity still runs after finish, because the activity object stays usable for the
        // rest of this callback.
        activity.finish();
        activity.startActivity(new Intent(activity.mContext, WalletGatheringForPersonNewActivity.class));
    }
}
