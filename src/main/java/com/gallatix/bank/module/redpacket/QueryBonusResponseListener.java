/*
 * Volley success listener for the bonus query. It closes the progress dialog, parses the reply
 * into the transaction's response entity and, on a successful result, replaces the activity's
 * receive and send lists with the server's lists. The my-red-packets click handlers copy whatever
 * was last stored here.
 */
package com.gallatix.bank.module.redpacket;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.OutPacketqueryBonusEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.InPacketqueryBonusEntity;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * Reply of queryBonus: keeps the received and sent packets for "my red packets".
 */
class QueryBonusResponseListener implements Response.Listener {

	final RedPacket_newActivity activity;
	final OutPacketqueryBonusEntity entity;

	QueryBonusResponseListener(RedPacket_newActivity activity, OutPacketqueryBonusEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		// The raw Listener type delivers an Object, which is cast to String; a response of any
		// other type would throw ClassCastException.
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		// Dismissed first, so the dialog closes whether the result succeeds or fails.
		activity.dismissDialog();
		LogFactory.d("test", "response" + response);
		InPacketqueryBonusEntity in = (InPacketqueryBonusEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		// When praseResult reports failure, queryBody and both lists keep their earlier contents.
		if (activity.praseResult(in)) {
			activity.queryBody = in.getResponsebody();
			// Cleared before refilling, so a repeated query replaces the lists instead of
			// appending to them; a null list from the server leaves its side empty.
			activity.receiveList.clear();
			activity.sendList.clear();
			if (activity.queryBody != null) {
				if (activity.queryBody.getBonusReceiveList() != null)
					activity.receiveList.addAll(activity.queryBody.getBonusReceiveList());
				if (activity.queryBody.getBonusSendList() != null)
					activity.sendList.addAll(activity.queryBody.getBonusSendList());
			}
		}
	}
}
