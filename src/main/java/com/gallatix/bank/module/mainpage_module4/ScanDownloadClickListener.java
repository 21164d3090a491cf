/*
 * Opens the QR-code download screen when tapped, but only if the activity reports a logged-in
 * user.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.content.Intent;
import android.view.View;

class ScanDownloadClickListener implements View.OnClickListener {

	final AbsContentActivityModuleFour activity;

	ScanDownloadClickListener(AbsContentActivityModuleFour activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {//下载二维码
		if (activity.isLoggedIn()) {
			activity.startActivity(new Intent(activity.mContext,
					SaoMaDownloadActivity.class));
		}
	}
}
