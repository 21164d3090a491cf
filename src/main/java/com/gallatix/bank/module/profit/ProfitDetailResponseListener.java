/*
 * Volley success handler for ProfitDetailActivity's cooperator-detail query. It closes the
 * progress dialog and parses the string reply into an InPacketCooperatorDetailEntity. If the
 * activity accepts the result, it replaces the activity's title bodies, appends each profit row to
 * profitList and asks the activity to show the titles.
 */
package com.gallatix.bank.module.profit;

import com.android.volley.Response;
import com.gallatix.bank.base.BaseHttpActivity;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.InPacketCooperatorDetailBody;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.InPacketCooperatorDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.OutPacketqueryStatisEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.CooProfitList;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;
import java.util.List;

class ProfitDetailResponseListener implements Response.Listener {
	final ProfitDetailActivity activity;
	final OutPacketqueryStatisEntity entity;
	ProfitDetailResponseListener(ProfitDetailActivity activity,
			OutPacketqueryStatisEntity entity){
		this.activity = activity;
		this.entity = entity;
	}
	@Override
	public void onResponse(Object response) {
		// Volley delivers the reply as an Object that is cast to String here, so a reply of any
		// other type throws ClassCastException.
		parseResponse((String) response);
	}

	public void parseResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test1", "response:" + response);
		// queryStatis answers a cooperator-detail packet, which getInPacketEntity's name rule
		// (ejyhquerystatis.InPacketqueryStatisEntity) does not find.
		InPacketCooperatorDetailEntity entity = null;
		// A parse failure is only printed; entity stays null and is still passed to praseResult.
		try {
			entity = (InPacketCooperatorDetailEntity) BaseHttpActivity.commonParse(response,
					InPacketCooperatorDetailEntity.class.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.praseResult(entity)) {
			InPacketCooperatorDetailBody responsebody = entity.getResponsebody();
			List<CooProfitList> profitList = responsebody.getProfitList();
			// The new empty list is overwritten on the next line, so titleBodies ends up holding
			// whatever getTitleBody returns.
			activity.titleBodies = new ArrayList<>();
			activity.titleBodies = responsebody.getTitleBody();
			// Rows are appended rather than replaced, so rows already in activity.profitList stay
			// ahead of the new ones; a null list in the reply throws here.
			for (int i = 0; i < profitList.size(); i++) {
				activity.profitList.add(profitList.get(i));
			}
			activity.showTitleBodies();
		}
	}
}
