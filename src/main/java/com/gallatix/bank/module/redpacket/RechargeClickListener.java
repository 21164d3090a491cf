/*
 * Click handler that starts RedPacketRechange_newActivity, the top-up screen, with an intent
 * carrying no extras.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;

/**
 * "红包充值": opens the red-packet top-up screen.
 */
class RechargeClickListener implements View.OnClickListener {

	/**
	 * Serves both as the launching context and as the caller of startActivity.
	 */
	final RedPacket_newActivity activity;

	RechargeClickListener(RedPacket_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RedPacketRechange_newActivity.class));
	}
}
