/*
 * Handles the reply to a recharge submission. It closes the progress dialog, logs the reply, and
 * has the activity parse it by the request's function name. When praseResult accepts the result,
 * it opens CheckOutDispalyActivity with a pay-type CheckoutItem built from the returned bill
 * number.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.InPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.OutPacketappreciationSubEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.LogFactory;
import com.android.volley.Response;

 class RechargeResponseListener implements Response.Listener {
	 JDorSuNingRechargeActivity activity;
	 OutPacketappreciationSubEntity entity;
	 
     RechargeResponseListener(JDorSuNingRechargeActivity activity,OutPacketappreciationSubEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

	@Override
	public void onResponse(Object response) {
		parseResponse((String) response);
	}
	
	public void parseResponse(String response){
		activity.dismissDialog();
        LogFactory.d("test","response" + response);
        // This local entity shadows the field, while this.entity still refers to the outgoing
        // request.
        InPacketappreciationSubEntity entity = (InPacketappreciationSubEntity) activity.getInPacketEntity(this.entity.getFunctionName(),
                response.toString());
		Gson gson = new Gson();
		if (activity.praseResult(entity)) {
			String billNo = entity.getResponsebody().getBillNo();
			String orderNo = entity.getResponsebody().getOrderNo();
			// The CheckoutItem goes as an intent extra keyed by its simple class name, and the
			// checkout screen must read it back under that key.
			activity.startActivity(new Intent(activity.mContext, CheckOutDispalyActivity.class).putExtra(CheckoutItem.class.getSimpleName(), new CheckoutItem(PayType.CheckoutTypePay, billNo, billNo)));
		}
	}

}
