/*
 * Click handler that passes the result screen's stored message text and phone list to its sendSms
 * method.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;

/**
 * Sends the red-packet password to the chosen friends through the messaging app.
 */
class SendSmsClickListener implements View.OnClickListener {

	final RedPacketSmsSendResultActivity activity;

	SendSmsClickListener(RedPacketSmsSendResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The fields are read at click time, so they must be set before the button is pressed.
		activity.sendSms(activity.smsText, activity.phones);
	}
}
