/*
 * Handles the reply to an audit-result query from StoreAddCreditCardActivity and may fill the
 * card-holder field with the returned real name. Unlike the add handlers, it dismisses no progress
 * dialog and logs nothing.
 */
package com.gallatix.bank.module.store;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.utils.common.StringUtil;

class AuditResultResponseListener implements Response.Listener {
	final StoreAddCreditCardActivity		activity;
	final OutPacketgetAuditResultEntity		request;


	AuditResultResponseListener(StoreAddCreditCardActivity activity, OutPacketgetAuditResultEntity request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onResponse(Object object) {
		handleAuditResultResponse((String) object);
	}

	/**
	 * 请求结果
	 */
	public void handleAuditResultResponse(String result) {
		InPacketgetAuditResultEntity entity = (InPacketgetAuditResultEntity) activity.getInPacketEntity(request.getFunctionName(), result.toString());
		Gson gson = new Gson();
		if (activity.praseResult(entity)) {
			// The name is written only when the body result is "0000" and the name is non-empty;
			// otherwise the field keeps whatever it already held.
			if ("0000".equals(entity.getResponsebody().getResult()) && StringUtil.isNotEmpty(entity.getResponsebody().getRealName())) {
				activity.cardHolderEdit.setText(entity.getResponsebody().getRealName());
			}
		}
	}
}
