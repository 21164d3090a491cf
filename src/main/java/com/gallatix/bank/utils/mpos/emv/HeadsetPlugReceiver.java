/*
 * Turns headset-plug broadcasts into plug events on the owning reader's listener. State 0 reports
 * unplugged, and state 1 reports plugged only when microphone is 1 and unplugged otherwise. Any
 * other state reports nothing.
 */
package com.gallatix.bank.utils.mpos.emv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeadsetPlugReceiver extends BroadcastReceiver {
	final EmvSwipeCardReader owner;

	HeadsetPlugReceiver(EmvSwipeCardReader owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
			int state = intent.getExtras().getInt("state");
			int microphone = intent.getExtras().getInt("microphone");
			if (state == 0) {// pull out
				// Each callback is skipped while the owner has no listener, as is the case before
				// start2.
				if (owner.swipeListener != null) {
					owner.swipeListener.onDeviceUnplugged();
				}
			} else if (state == 1) {// insert
				if (microphone == 1) {
					if (owner.swipeListener != null) {
						owner.swipeListener.onDevicePlugged();
					}
				} else {
					if (owner.swipeListener != null) {
						owner.swipeListener.onDeviceUnplugged();
					}
				}
			}
		}
	}
}
