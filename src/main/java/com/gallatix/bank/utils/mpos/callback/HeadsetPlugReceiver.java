/*
 * Maps the system headset-plug broadcast onto the device: an unplug, or a plug without a
 * microphone, posts code 1 and releases the swiper, while a plug with a microphone marks the
 * reader present, recreating the swiper, and posts code 3.
 */
package com.gallatix.bank.utils.mpos.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

class HeadsetPlugReceiver extends BroadcastReceiver {

	final CSwiperPosDevice owner;
	HeadsetPlugReceiver(CSwiperPosDevice mPosDevice) {
		owner = mPosDevice;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
			// A state other than 0 or 1 falls through and changes nothing.
			int state = intent.getExtras().getInt("state");

			int microphone = intent.getExtras().getInt("microphone");
			if (state == 0) {

				owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
						1, ValueUtil
								.getString(R.string.string_AishuaPosManager_tip15)));

				owner.markHeadsetUnplugged();

			} else if (state == 1) {
				if (microphone == 1) {// 带有麦克风的耳机
					// Marks first and posts second, so the swiper already exists when the handler
					// sees code 3.
					owner.markHeadsetPlugged();
					owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
							3,
							ValueUtil
									.getString(R.string.string_AishuaPosManager_tip16)));

				} else {

					owner.messageHandler
							.sendMessage(owner.messageHandler.obtainMessage(
									1,
									ValueUtil
											.getString(R.string.string_AishuaPosManager_tip15)));

					owner.markHeadsetUnplugged();
				}

			}
		}
	}
}
