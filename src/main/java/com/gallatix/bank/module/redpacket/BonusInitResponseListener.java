/*
 * Handles the server reply to the red-packet setup request: closes the progress dialog, parses the
 * reply through the activity using the request's function name, and, when praseResult accepts it,
 * stores the body on the activity and shows it.
 */
package com.gallatix.bank.module.redpacket;

import com.gallatix.bank.entity.transcode.ejyhgetbonusinit.InPacketgetBonusInitEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbonusinit.OutPacketgetBonusInitEntity;
import com.gallatix.bank.utils.common.LogFactory;

class BonusInitResponseListener implements com.android.volley.Response.Listener {
	final GroupSendRedPacketActivity activity;
	final OutPacketgetBonusInitEntity entity;

	BonusInitResponseListener(GroupSendRedPacketActivity activity, OutPacketgetBonusInitEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object o) {
		// Volley must deliver a String here, or the cast throws.
		this.handleResponse((String) o);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test1", "response:" + response);

		// 解析交易数据
		InPacketgetBonusInitEntity inPacketEntity = (InPacketgetBonusInitEntity) activity.getInPacketEntity(entity.getFunctionName(), response.toString());

		if (activity.praseResult(inPacketEntity)) {
			activity.bonusInitBody = inPacketEntity.getResponsebody();
			// A null body is stored but not shown.
			if (activity.bonusInitBody != null) {
				activity.showBonusInitInfo(activity.bonusInitBody);
			}

		}

	}
}
