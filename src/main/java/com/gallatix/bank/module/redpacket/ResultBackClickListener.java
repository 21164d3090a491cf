package com.gallatix.bank.module.redpacket;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener {
	final GroupSendRedPacketResultActivity activity;

	ResultBackClickListener(GroupSendRedPacketResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Calls the no-argument shareImage, unlike the layout listener.
		activity.shareImage();
	}
}
