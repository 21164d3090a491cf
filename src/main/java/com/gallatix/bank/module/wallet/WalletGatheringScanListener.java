package com.gallatix.bank.module.wallet;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.app.zxing.activity.MipcaActivityCapture;

/**
 * Starts the QR capture screen for a result on the gathering screen, using request code 100.
 */
class WalletGatheringScanListener implements View.OnClickListener {
    final WalletGatheringActivity activity;

    WalletGatheringScanListener(final WalletGatheringActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent openCameraIntent = new Intent(activity.mContext, MipcaActivityCapture.class);
        // The activity's result handling must match code 100 to pick up the scanned value.
        activity.startActivityForResult(openCameraIntent, 100);
    }
}
