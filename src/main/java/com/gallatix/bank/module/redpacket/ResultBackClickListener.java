package com.gallatix.bank.module.redpacket;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener {
	final GroupSendRedPacketResultActivity activity;

	ResultBackClickListener(GroupSendRedPacketResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Shares the saved red-packet image, unlike the layout listener.
		activity.shareRedImage();
	}
}
