/*
 * Opens the QR capture screen for a result, so the scanned value comes back to the contact
 * activity through onActivityResult.
 */
package com.gallatix.bank.module.wallet;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.app.zxing.activity.MipcaActivityCapture;

class ScanQrClickListener implements View.OnClickListener
{
    final WalletLocalContactPersonActivity activity;

    ScanQrClickListener(WalletLocalContactPersonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity.mContext, MipcaActivityCapture.class);
        // Request code 100 tells this result apart from others the activity receives.
        activity.startActivityForResult(intent, 100);
    }
}
