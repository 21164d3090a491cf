/*
 * Opens the zxing capture screen from the OEM002502 payment activity when the scan button is
 * tapped.
 */
package com.gallatix.bank.module.wallet;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.app.zxing.activity.MipcaActivityCapture;

// 扫一扫按钮监听
class ScanClickListener502 implements View.OnClickListener
{
	final WalletPaymentActivityOEM002502 activity;

	ScanClickListener502(WalletPaymentActivityOEM002502 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent openCameraIntent = new Intent(activity.mContext, MipcaActivityCapture.class);
		// The scan result comes back to the activity's onActivityResult with request code 100, so
		// the activity must check for that code.
		activity.startActivityForResult(openCameraIntent, 100);
	}
}
