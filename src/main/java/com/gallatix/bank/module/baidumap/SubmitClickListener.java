/*
 * Submit handler for BaiduMapActivity.
 */
package com.gallatix.bank.module.baidumap;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final BaiduMapActivity activity;

	SubmitClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Calls submitAddress only when validateInput returns true; otherwise it does nothing
		// itself.
		if (activity.validateInput()) {
			activity.submitAddress();
		}

	}
}
