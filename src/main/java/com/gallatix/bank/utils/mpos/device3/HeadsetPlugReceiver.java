/*
 * Follows the headset-plug broadcast to update CardSwipeController's static headsetPlugged flag
 * and notify the owner. An unplug (state 0) or a plug without microphone clears the flag and sends
 * code 1. A plug with microphone sends code 3 only when the flag goes from false to true.
 */
package com.gallatix.bank.utils.mpos.device3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

class HeadsetPlugReceiver extends BroadcastReceiver {
	final CardSwipeController owner;
	HeadsetPlugReceiver(CardSwipeController owner) {this.owner=owner;}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
			int headsetState = intent.getExtras().getInt("state");
			int microphoneState = intent.getExtras().getInt("microphone");
			if (headsetState == 0) {
				CardSwipeController.headsetPlugged = false;
				owner.sendMessage(1,ValueUtil.getString(R.string.string_AishuaPosManager_tip15));
			} else if (headsetState == 1) {
				if (microphoneState == 1) {
					// E.g. two plug broadcasts with microphone 1 in a row send code 3 once; an
					// unplug in between would allow a second one.
					if (CardSwipeController.headsetPlugged == false) {
						CardSwipeController.headsetPlugged = true;
						owner.sendMessage(3,  ValueUtil.getString(R.string.string_AishuaPosManager_tip16));
					}
				} else {
					CardSwipeController.headsetPlugged = false;
					owner.sendMessage(1,ValueUtil.getString(R.string.string_AishuaPosManager_tip15));
				}
			}
		}
	}

}
