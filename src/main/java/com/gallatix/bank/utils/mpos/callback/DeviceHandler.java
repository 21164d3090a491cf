/*
 * Fallback handler for a device created without its own handler: every message only dismisses the
 * activity's dialog.
 */
package com.gallatix.bank.utils.mpos.callback;

import android.os.Handler;
import android.os.Message;

class DeviceHandler extends Handler {

	final CSwiperPosDevice owner;
	DeviceHandler(CSwiperPosDevice mposDevice) {
		owner = mposDevice;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.activity.dismissDialog();
		switch (msg.what) {
		default:
		}
	}
}
