/*
 * Handles the reply to a bank-list request from StoreAddCreditCardActivity. After closing the
 * progress dialog and parsing the reply, it stores the reply body on the activity when the result
 * is accepted.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.OutPacketgetBankListEntity;
import com.gallatix.bank.utils.common.LogFactory;

class BankListResponseListener implements Response.Listener {
	final StoreAddCreditCardActivity	activity;
	final OutPacketgetBankListEntity	request;


	BankListResponseListener(StoreAddCreditCardActivity activity, OutPacketgetBankListEntity request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onResponse(Object object) {
		handleBankListResponse((String) object);
	}

	/**
	 * 请求结果
	 */
	public void handleBankListResponse(String result) {
		activity.dismissDialog();
		LogFactory.d("test", "response" + result);
		InPacketgetBankListEntity entity = (InPacketgetBankListEntity) activity.getInPacketEntity(request.getFunctionName(), result.toString());
		if (activity.praseResult(entity)) {
			// The body is replaced only on success; a rejected reply leaves the earlier
			// bankListBody in place.
			activity.bankListBody = entity.getResponsebody();
		}
	}
}
