/*
 * Updates the send-code button of UserLoginCheckActivity for the resend countdown driven by
 * CountdownTask messages. Message 0 shows the seconds left followed by a text suffix; message 1
 * restores the yellow button background and shows the send-again text. Any other message is
 * ignored.
 */
package com.gallatix.bank.module.user;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;

class CountdownHandler extends Handler {
	final UserLoginCheckActivity activity;

	CountdownHandler(UserLoginCheckActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// obj must be an Integer; CountdownTask sets it to 60 - flag, so values run from 60
			// down to 2 here.
			int timeLeft = (Integer) msg.obj;
			activity.sendCodeButton.setText(timeLeft + activity.getResources().getString(R.string.module_user_regiter_send_note_time));
			break;

		case 1:
			activity.getWindow().findViewById(R.id.bt_module_usercheck_node)
					.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_yellow_gallatix));
			activity.sendCodeButton.setText(activity.getRootParent().getString(R.string.module_user_regiter_send_note_twice));
			break;
		default:
			break;
		}
	}
}
