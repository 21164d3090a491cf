/*
 * Handles the reply to the 1051 quick-collection submit. It closes the loading dialog and parses
 * the reply text into a response entity chosen by the request's function name. When praseResult
 * accepts it and a body is present, it opens the checkout display screen for the returned order
 * number.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.InPacketquickReceiveSubEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.OutPacketquickReceiveSubEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.LogFactory;

class Module1051SubResponseListener implements Response.Listener {

	private final OutPacketquickReceiveSubEntity entity;
	private final QuickCollectionActivity_modulefour_1051 activity;

	Module1051SubResponseListener(QuickCollectionActivity_modulefour_1051 activity,
			OutPacketquickReceiveSubEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		// Volley hands the reply over as Object; the cast only holds for a string request, and any
		// other type throws ClassCastException here.
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test1", "response:" + response);
		// The outgoing entity's function name decides which response type the activity builds, and
		// the cast below must match that type.
		InPacketquickReceiveSubEntity inPacketEntity = (InPacketquickReceiveSubEntity) activity.getInPacketEntity(entity.getFunctionName(),
				response.toString());
		// A rejected reply or a missing body ends here, so no checkout screen opens and the user
		// stays on this screen.
		if (activity.praseResult(inPacketEntity)) {
			if (inPacketEntity.getResponsebody() != null) {
				String orderno = inPacketEntity.getResponsebody().getOrderNo();
				activity.startActivity(
						new Intent(activity.mContext, CheckOutDispalyActivity.class).putExtra(CheckoutItem.class.getSimpleName(),
								new CheckoutItem(PayType.CheckoutTypePay, orderno, null)));
			}
		}
	}

}
