/*
 * Handles the reply to a shop-goods order request for GoodsAdapter. The progress dialog is
 * dismissed first, whatever the outcome. The raw string is then parsed using the request packet's
 * function name. If the activity's praseResult accepts it, the checkout screen opens with a
 * pay-type CheckoutItem built from the bill number.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhshopgoods.InPacketshopGoodsEntity;
import com.gallatix.bank.entity.transcode.ejyhshopgoods.OutPacketshopGoodsEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.LogFactory;

class OrderPayResponseListener implements Response.Listener {
	final GoodsAdapter outer;
	final OutPacketshopGoodsEntity entity;

	OrderPayResponseListener(GoodsAdapter outer,
			OutPacketshopGoodsEntity entity) {
		this.outer = outer;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		// The response must be a String; any other type throws ClassCastException.
		String responseResult = (String) response;
		handleResponse(responseResult);
	}

	/**
	 * Requires outer.context to be an AppBaseActivity, because it is cast at each step.
	 */
	@SuppressWarnings("deprecation")
	public void handleResponse(String response) {
		((AppBaseActivity) this.outer.context).dismissDialog();
		LogFactory.d("test", "response" + response);
		// The local entity hides the field; this.entity is still the outgoing packet whose
		// function name selects the reply type.
		InPacketshopGoodsEntity entity = (InPacketshopGoodsEntity) ((AppBaseActivity) this.outer.context)
				.getInPacketEntity(this.entity.getFunctionName(),
						response.toString());
		if (((AppBaseActivity) this.outer.context).praseResult(entity)) {
			String billNo = entity.getResponsebody().getBillNo();
			String orderNo = entity.getResponsebody().getOrderNo();
			((AppBaseActivity) this.outer.context)
					.startActivity(new Intent(this.outer.context,
							CheckOutDispalyActivity.class).putExtra(
							CheckoutItem.class.getSimpleName(), new CheckoutItem(
									PayType.CheckoutTypePay, billNo, billNo)));
		}
	}
}
