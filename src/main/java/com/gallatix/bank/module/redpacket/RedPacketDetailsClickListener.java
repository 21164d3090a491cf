/*
 * Click handler on the red packet details screen that opens GroupSendRedPacketResultActivity,
 * passing the activity's extraText, tempText and trimmed remark text as the bonusPwd, validTime
 * and remark extras.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;

class RedPacketDetailsClickListener implements View.OnClickListener {

	final RedPacketDetails_newActivity activity;

	RedPacketDetailsClickListener(RedPacketDetails_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.mContext, GroupSendRedPacketResultActivity.class)
				.putExtra("bonusPwd", activity.extraText)
				.putExtra("validTime", activity.tempText)
				.putExtra("remark", activity.remarkText.getText().toString()
						.trim()));

	}
}
