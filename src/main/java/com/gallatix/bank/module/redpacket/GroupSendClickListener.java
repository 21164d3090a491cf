/*
 * Click handler that starts GroupSendRedPacketActivity from the red-packet home screen with an
 * intent carrying no extras.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;

/**
 * "发群红包": opens the group red-packet screen.
 */
class GroupSendClickListener implements View.OnClickListener {

	/**
	 * Screen that owns the button, used both as the launch context and to start the next activity.
	 */
	final RedPacket_newActivity activity;

	GroupSendClickListener(RedPacket_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GroupSendRedPacketActivity.class));
	}
}
