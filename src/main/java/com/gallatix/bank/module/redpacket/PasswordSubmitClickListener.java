/*
 * Click handler that checks the red-packet password field and only then asks the activity to grab
 * the packet.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * The "开" image: grabs the packet of the typed password; an empty password only shows a tip.
 */
class PasswordSubmitClickListener implements View.OnClickListener {

	final RedPacket_newActivity activity;

	PasswordSubmitClickListener(RedPacket_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Because the text is trimmed, a password made only of spaces counts as empty and shows
		// the toast without sending a request.
		if (activity.bonusPwdEdit.getText().toString().trim().length() == 0) {
			CommonUtils.showToast("请输入红包口令");
			return;
		}
		activity.requestGrab();
	}
}
