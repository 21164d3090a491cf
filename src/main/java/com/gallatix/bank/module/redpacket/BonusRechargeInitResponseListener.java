/*
 * Parses the balance-init reply through the activity and, when it is accepted, writes the account
 * balance and tips into the activity's tips text.
 */
package com.gallatix.bank.module.redpacket;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargeinit.OutPacketbonusRechargeInitEntity;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargeinit.InPacketbonusRechargeInitEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;

/**
 * Reply of bonusRechargeInit: shows the balance the top-up is paid from and the tips.
 */
class BonusRechargeInitResponseListener implements Response.Listener {

	final RedPacketRechange_newActivity activity;
	final OutPacketbonusRechargeInitEntity entity;

	BonusRechargeInitResponseListener(RedPacketRechange_newActivity activity, OutPacketbonusRechargeInitEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		// The raw Response.Listener receives Object, and the cast expects the reply as a String.
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		// The progress dialog closes first on every reply, before any parsing.
		activity.dismissDialog();
		LogFactory.d("test", "response" + response);
		// Parsed by the request's function name, so the reply type matches the entity that was
		// sent.
		InPacketbonusRechargeInitEntity in = (InPacketbonusRechargeInitEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(in)) {
			// With no body, the tips text is left as it was.
			if (in.getResponsebody() != null) {
				// The balance is formatted by MoneyUtil and followed by the yuan unit, two spaces
				// and the tips, with null tips shown as nothing.
				activity.tipsText.setText("账户余额：" + MoneyUtil.showMoneyWithPoint(in.getResponsebody().getAcctAmount()) + "元  "
						+ (in.getResponsebody().getTips() == null ? "" : in.getResponsebody().getTips()));
			}
		}
	}
}
