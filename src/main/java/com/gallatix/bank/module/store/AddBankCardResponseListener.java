/*
 * Handles the server's reply to an add-bank-card request from StoreAddBankCardActivity. It closes
 * the progress dialog, has the activity parse the raw text into the reply entity, and logs the
 * body and head as JSON. When the activity accepts the result, it shows a confirmation toast and
 * finishes the screen.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhaddbankcard.InPacketaddBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhaddbankcard.OutPacketaddBankCardEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

class AddBankCardResponseListener implements Response.Listener {
	final StoreAddBankCardActivity		activity;
	final OutPacketaddBankCardEntity	request;


	AddBankCardResponseListener(StoreAddBankCardActivity activity, OutPacketaddBankCardEntity request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onResponse(Object object) {
		// The reply is cast to String, so the request must deliver its body as text; any other
		// type throws ClassCastException.
		handleAddBankCardResponse((String) object);
	}

	/**
	 * 请求结果
	 */
	public void handleAddBankCardResponse(String result) {
		activity.dismissDialog();
		LogFactory.d("test", "response" + result);
		// The request's function name is passed along with the reply text so the activity can
		// build the matching entity; the cast expects InPacketaddBankCardEntity back.
		InPacketaddBankCardEntity entity = (InPacketaddBankCardEntity) activity.getInPacketEntity(request.getFunctionName(), result.toString());
		Gson gson = new Gson();
		LogFactory.d("test", "body" + gson.toJson(entity.getResponsebody()));
		LogFactory.d("test", "head" + gson.toJson(entity.getResponsehead()));
		// When praseResult returns false nothing else happens here, and the screen stays open.
		if (activity.praseResult(entity)) {
			activity.showToast(ValueUtil.getString(R.string.string_add_bank_card_tip07));
			((Activity) activity.mContext).finish();
		}
	}
}
