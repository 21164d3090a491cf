/*
 * Parses the grab reply and keeps its body on the activity. When there is a body, it clears the
 * packet password, shows the opened-packet popup and queries the packet list again.
 */
package com.gallatix.bank.module.redpacket;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgrabbonussub.OutPacketgrabBonusSubEntity;
import com.gallatix.bank.entity.transcode.ejyhgrabbonussub.InPacketgrabBonusSubEntity;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * Reply of grabBonusSub: shows the opened packet (sender, amount, greeting).
 */
class GrabBonusResponseListener implements Response.Listener {

	final RedPacket_newActivity activity;
	final OutPacketgrabBonusSubEntity entity;

	GrabBonusResponseListener(RedPacket_newActivity activity, OutPacketgrabBonusSubEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test", "response" + response);
		InPacketgrabBonusSubEntity in = (InPacketgrabBonusSubEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(in)) {
			// Stored even when null; in that case nothing below runs and the password stays in its
			// field.
			activity.grabBody = in.getResponsebody();
			if (activity.grabBody != null) {
				activity.bonusPwdEdit.setText("");
				activity.showOpenPopup(activity.grabBody);
				// Runs after the popup opens, so the packet list is read again once the grab has
				// succeeded.
				activity.queryBonus();
			}
		}
	}
}
