package com.gallatix.bank.module.wallet;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.app.zxing.activity.MipcaActivityCapture;

/**
 * Starts the QR capture screen for a result with request code 100, so the scan outcome returns to
 * the contact activity.
 */
class WalletContactScanListener implements View.OnClickListener {
    final WalletContactPersonActivity activity;

    WalletContactScanListener(WalletContactPersonActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent openCameraIntent = new Intent(activity.mContext, MipcaActivityCapture.class);
        activity.startActivityForResult(openCameraIntent, 100);
    }
}
