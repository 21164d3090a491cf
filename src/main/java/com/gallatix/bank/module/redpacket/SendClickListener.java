/*
 * On tap, opens the pay-password dialog only when the activity's input validation passes;
 * otherwise nothing further happens here.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	final GroupSendRedPacketActivity activity;

	SendClickListener(GroupSendRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) {
			activity.showPayPasswordDialog();
		}
	}
}
