/*
 * Opens SmsShareRedPacketActivity to share the red packet by SMS, passing the activity's current
 * bonusPwd and remarkText as extras named bonusPwd and remark.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final GroupSendRedPacketResultActivity activity;

	ShareClickListener(GroupSendRedPacketResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent( activity.mContext, SmsShareRedPacketActivity.class ).putExtra("bonusPwd", activity.bonusPwd).putExtra("remark", activity.remarkText));
	}
}
