/*
 * Handles the server reply to a protocol-confirmation request made from UserLoginCheckActivity.
 * The raw reply string is parsed through the activity, keyed by the outbound entity's function
 * name, and the activity's praseResult decides the outcome. On a rejected result a network error
 * toast is shown; on success this listener does nothing further.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.InPacketcfmProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.OutPacketcfmProtocolEntity;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * 确认协议响应
 */
class CfmProtocolResponseListener implements com.android.volley.Response.Listener {
	final OutPacketcfmProtocolEntity entity;
	final UserLoginCheckActivity activity;

	CfmProtocolResponseListener(UserLoginCheckActivity checkActivity, OutPacketcfmProtocolEntity entity) {
		activity = checkActivity;
		this.entity = entity;

	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		InPacketcfmProtocolEntity prasePacket5XX = (InPacketcfmProtocolEntity) activity.getInPacketEntity(
				entity.getFunctionName(), response.toString());
		if (!activity.praseResult(prasePacket5XX)) {
			CommonUtils.showToast(activity.getString(R.string.network_error_alert_content_1));
		}

	}
}
