/*
 * Handles the reply to the red-packet send request: closes the dialog, parses the reply, and on
 * success stores the body and opens GroupSendRedPacketResultActivity with the packet's password,
 * valid time and remark.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;

import com.gallatix.bank.entity.transcode.ejyhgetbonussub.InPacketgetBonusSubEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbonussub.OutPacketgetBonusSubEntity;

class BonusSubResponseListener implements com.android.volley.Response.Listener {
	final GroupSendRedPacketActivity activity;
	final OutPacketgetBonusSubEntity entity;

	BonusSubResponseListener(GroupSendRedPacketActivity activity, OutPacketgetBonusSubEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object o) {
		this.handleResponse((String) o);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		InPacketgetBonusSubEntity inPacketEntity = (InPacketgetBonusSubEntity) activity.getInPacketEntity(entity.getFunctionName(), response.toString());

		if (activity.praseResult(inPacketEntity)) {
			activity.bonusSubBody = inPacketEntity.getResponsebody();
			if (activity.bonusSubBody != null) {
				String bonusPwd = "口令：" + activity.bonusSubBody.getBonusPwd();
				// The password is kept on the activity in lastAmount and passed on from there.
				activity.lastAmount = activity.bonusSubBody.getBonusPwd();
				String validTime = "";
				// If the getter throws, validTime stays "" and the result screen still opens.
				try {
					validTime = activity.bonusSubBody.getValidTime();
				} catch (Exception e) {
				}
				// The remark is read, trimmed, from the activity's input at this moment, not from
				// the reply.
				activity.startActivity(new Intent(activity.mContext, GroupSendRedPacketResultActivity.class).
						putExtra("bonusPwd", activity.lastAmount).putExtra("validTime", validTime).putExtra("remark", activity.remarkInput.getText().toString().trim()));
			}

		}

	}
}
