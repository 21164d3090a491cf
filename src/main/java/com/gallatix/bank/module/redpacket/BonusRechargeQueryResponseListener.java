/*
 * Parses a top-up record reply and replaces the activity's record list for the period the request
 * asked for. The period string is passed from the request into this listener so the reply lands in
 * the right list.
 */
package com.gallatix.bank.module.redpacket;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquerybonusrecharge.OutPacketqueryBonusRechargeEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybonusrecharge.InPacketqueryBonusRechargeEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.entity.transcode.ejyhquerybonusrecharge.BonusRechargeListBean;

import java.util.List;

/**
 * Reply of queryBonusRecharge for one period ("1" today, "2" one month, "3" three months).
 */
class BonusRechargeQueryResponseListener implements Response.Listener {

	final RedPacketRechange_newActivity activity;
	final OutPacketqueryBonusRechargeEntity entity;
	final String queryTime;

	BonusRechargeQueryResponseListener(RedPacketRechange_newActivity activity, OutPacketqueryBonusRechargeEntity entity, String queryTime) {
		this.activity = activity;
		this.entity = entity;
		this.queryTime = queryTime;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test", "response" + response);
		InPacketqueryBonusRechargeEntity in = (InPacketqueryBonusRechargeEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(in)) {
			// "1" and "2" pick the first two lists. Any other value, including null, goes to
			// thirdRecharges.
			List<BonusRechargeListBean> target = "1".equals(queryTime) ? activity.firstRecharges
					: "2".equals(queryTime) ? activity.secondRecharges : activity.thirdRecharges;
			// Cleared before adding, so a repeated query replaces the list, while a rejected reply
			// leaves it untouched.
			target.clear();
			// A missing body or record list leaves that period's list empty.
			if (in.getResponsebody() != null && in.getResponsebody().getBonusRechargeList() != null) {
				target.addAll(in.getResponsebody().getBonusRechargeList());
			}
		}
	}
}
