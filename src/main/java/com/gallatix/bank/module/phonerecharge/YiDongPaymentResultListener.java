/*
 * Handles the submit reply for PhoneYiDongRechargeActivity.submitRecharge. It closes the progress
 * dialog shown there, parses the reply as an InPacketappreciationSubEntity chosen by the outbound
 * packet's function name, and on success opens CheckOutDispalyActivity for the returned bill.
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.InPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.OutPacketappreciationSubEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.LogFactory;

class YiDongPaymentResultListener implements Response.Listener {

	final PhoneYiDongRechargeActivity activity;
	final OutPacketappreciationSubEntity entity;

	public void onResponse(Object response) {
		// Volley delivers the body as Object, and this cast requires it to be a String.
		handleResponse((String)response);
	}
	
	
	public void handleResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test","response"+response);
		InPacketappreciationSubEntity subEntity = (InPacketappreciationSubEntity) activity.getInPacketEntity(entity.getFunctionName(), response.toString());
		Gson gson = new Gson();
		// A reply that praseResult rejects ends here with the dialog already dismissed.
		if(activity.praseResult(subEntity)){
			String outBillNo = "";
			outBillNo = subEntity.getResponsebody().getBillNo();
			String orderNO = subEntity.getResponsebody().getOrderNo();
			// The CheckoutItem goes in as an extra keyed by its simple class name, with the bill
			// number as both its second and third argument.
			activity.startActivity(new Intent(activity.mContext, CheckOutDispalyActivity.class).putExtra(
					CheckoutItem.class.getSimpleName(),
					new CheckoutItem(PayType.CheckoutTypePay, outBillNo,outBillNo)));

		}

	}

	YiDongPaymentResultListener(PhoneYiDongRechargeActivity phoneyidongrechargeactivity, OutPacketappreciationSubEntity outpacketappreciationsubentity) {
		this.activity = phoneyidongrechargeactivity;
		
		entity = outpacketappreciationsubentity;
	}
}
