/*
 * Handles the reply to a verify-code request from UserLoginCheckActivity. It closes the dialog,
 * parses the reply and logs it. On an accepted result it blocks further code requests, shows a
 * sent toast, greys the send button and schedules a one-minute countdown of CountdownTask ticks,
 * the last of which re-enables requests.
 */
package com.gallatix.bank.module.user;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.InPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.Timer;

class VerifyCodeResponseListener implements com.android.volley.Response.Listener {
	final OutPacketgetVerifyCodeEntity entity;
	final UserLoginCheckActivity activity;

	VerifyCodeResponseListener(UserLoginCheckActivity checkActivity, OutPacketgetVerifyCodeEntity entity) {
		activity = checkActivity;
		this.entity = entity;

	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test", "response" + response);
		InPacketgetVerifyCodeEntity prasePacket5XX = (InPacketgetVerifyCodeEntity) activity
				.getInPacketEntity(entity.getFunctionName(), response.toString());
		Gson gson = new Gson();
		// Gson serializes the body and head only to write them to the log.
		LogFactory.d("test", "body" + gson.toJson(prasePacket5XX.getResponsebody()));
		LogFactory.d("test", "head" + gson.toJson(prasePacket5XX.getResponsehead()));
		// 解析多报文
		if (activity.praseResult(prasePacket5XX)) {
			if (activity.codeRequestEnabled == true) {
				activity.codeRequestEnabled = false;
			}
			activity.showToast(R.string.module_user_regiter_alert);
			activity.getWindow().findViewById(R.id.bt_module_usercheck_node)
					.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_gry_gallatix));
			Timer timer = new Timer();
			for (int i = 0; i < 60; i++) {

				// Sixty tasks share one Timer, with task i running i seconds in for i = 0 to 59.
				// The button label therefore counts 60, 59 … 2, and the task at 59 seconds
				// restores it.
				timer.schedule(new CountdownTask(this, i, timer), i * 1000);

			}
		}
	}
}
