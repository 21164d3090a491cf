/*
 * Turns a Volley string reply to the cashier request into the checkout screen's state. Each reply
 * is decoded under the outgoing packet's function name and judged by the screen. On success, the
 * bill and its pay-type and card lists are copied into the screen, which then renders them.
 */
package com.gallatix.bank.module.paycheckout;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.OutPacketcashierEntity;
import com.gallatix.bank.utils.common.LogFactory;

class CheckOutResponseListener implements Response.Listener {
	final CheckOutDispalyActivity activity;
	final OutPacketcashierEntity outPacketEntity;

	CheckOutResponseListener(CheckOutDispalyActivity checkoutActivity,
							 OutPacketcashierEntity outEntity) {
		this.activity = checkoutActivity;
		this.outPacketEntity = outEntity;
	}

	@Override
	public void onResponse(Object response) {

		// The cast assumes the request was made as a string request; any other response type
		// throws here.
		String resStr = (String) response;
		parseResponse(resStr);
	}

	public void parseResponse(String response) {
		LogFactory.d("test", "response:" + response);
		// The dialog is closed before decoding, so it goes away whether or not the reply is
		// accepted.
		activity.dismissDialog();
		InPacketcashierEntity inPacketEntity = (InPacketcashierEntity) activity
				.getInPacketEntity(outPacketEntity.getFunctionName(), response.toString());
		Boolean praseResult = activity.praseResult(inPacketEntity);
		if (praseResult) {
			// currentBill is static and is set first, because the three list reads below and both
			// render calls take their data from it.
			CheckOutDispalyActivity.currentBill = inPacketEntity
					.getResponsebody();
			activity.payByTypes = CheckOutDispalyActivity.currentBill
					.getPayTypeList();
			CheckOutDispalyActivity.quickPayCards = CheckOutDispalyActivity.currentBill
					.getQuickPayCardList();
			CheckOutDispalyActivity.drawCards = CheckOutDispalyActivity.currentBill
					.getDrawCardList();
			activity.showCashierBody(CheckOutDispalyActivity.currentBill);
			activity.fillBillDetails(CheckOutDispalyActivity.currentBill
					.getBillDetails());

		}
	}
}
