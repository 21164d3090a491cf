/*
 * Saves the result screen as an image, first making the tapped view unclickable so repeat taps do
 * not start another save.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final GroupSendRedPacketResultActivity activity;
	
	SaveClickListener(GroupSendRedPacketResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		v.setClickable(false);
		activity.saveLayoutAsImage();
	}
}
