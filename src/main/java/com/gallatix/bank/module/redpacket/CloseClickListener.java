/*
 * Closes the grab-red-packet screen when the view it is attached to is clicked.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final GrabRedPacketActivity activity;

	CloseClickListener(GrabRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
