/*
 * Touch listener that consumes nothing; returning false lets every touch go on to the popup's
 * normal handling.
 */
package com.gallatix.bank.module.redpacket;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch interceptor of the opened-packet popup that leaves every touch to the popup.
 */
class NoOpTouchListener implements View.OnTouchListener {

	final RedPacket_newActivity activity;

	NoOpTouchListener(RedPacket_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
