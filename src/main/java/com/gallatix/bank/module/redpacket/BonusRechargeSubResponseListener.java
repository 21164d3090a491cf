/*
 * Handles the top-up submit reply. It closes the progress dialog, and when the reply is accepted
 * it shows a success toast, clears the account field and lets the activity's onTopUpDone follow
 * up.
 */
package com.gallatix.bank.module.redpacket;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargesub.OutPacketbonusRechargeSubEntity;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargesub.InPacketbonusRechargeSubEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * Reply of bonusRechargeSub: the top-up is done; the balance and records are read again.
 */
class BonusRechargeSubResponseListener implements Response.Listener {

	final RedPacketRechange_newActivity activity;
	final OutPacketbonusRechargeSubEntity entity;

	BonusRechargeSubResponseListener(RedPacketRechange_newActivity activity, OutPacketbonusRechargeSubEntity entity) {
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
		InPacketbonusRechargeSubEntity in = (InPacketbonusRechargeSubEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(in)) {
			CommonUtils.showToast("红包充值成功");
			// The entered account is cleared only on success; a rejected reply keeps it so the
			// user can try again.
			activity.accountText.setText("");
			activity.onTopUpDone();
		}
	}
}
