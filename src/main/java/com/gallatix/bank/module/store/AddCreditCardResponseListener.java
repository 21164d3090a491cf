/*
 * Handles the reply to an add-credit-card request from StoreAddCreditCardActivity. After closing
 * the progress dialog, it parses the reply through the activity and logs it. On success it shows a
 * toast, copies the new card's details into static fields of StoreAddCreditCardActivity so they
 * outlive this screen, and finishes the activity.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhaddcreditcard.InPacketaddCreditCardEntity;
import com.gallatix.bank.entity.transcode.ejyhaddcreditcard.OutPacketaddCreditCardEntity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

class AddCreditCardResponseListener implements Response.Listener {
	final StoreAddCreditCardActivity		activity;
	final OutPacketaddCreditCardEntity	request;


	AddCreditCardResponseListener(StoreAddCreditCardActivity activity, OutPacketaddCreditCardEntity request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onResponse(Object object) {
		handleAddCreditCardResponse((String) object);
	}

	/**
	 * 请求结果
	 */
	public void handleAddCreditCardResponse(String result) {
		// The dialog is dismissed before parsing, so it closes whether or not the result check
		// passes.
		activity.dismissDialog();
		LogFactory.d("test", "response" + result);
		InPacketaddCreditCardEntity entity = (InPacketaddCreditCardEntity) activity.getInPacketEntity(request.getFunctionName(), result.toString());
		Gson gson = new Gson();
		LogFactory.d("test", "body" + gson.toJson(entity.getResponsebody()));
		LogFactory.d("test", "head" + gson.toJson(entity.getResponsehead()));
		if (activity.praseResult(entity)) {
			activity.showToast(ValueUtil.getString(R.string.string_add_bank_card_tip07));
			// These static values survive finish(). The card sequence comes from the reply body,
			// the card number and bank code from the outgoing request, and the bank name from the
			// on-screen text.
			StoreAddCreditCardActivity.sActive = true;
			StoreAddCreditCardActivity.addedCardSeq = entity.getResponsebody().getCardSeq();
			StoreAddCreditCardActivity.sCardNo = request.getCardNo();
			StoreAddCreditCardActivity.sBankName = activity.bankNameText.getText().toString();
			StoreAddCreditCardActivity.sBankCode = request.getOrgNo();
			// "1" when the card holder is the account's real-name owner, otherwise "2"
			StoreAddCreditCardActivity.cardOwnerType = AppGlobal.ServiceLocator.getAccountState().getGuideState().getRealName().equals(request.getCardHolder()) ? "1" : "2";
			((Activity) activity.mContext).finish();
		}
	}
}
