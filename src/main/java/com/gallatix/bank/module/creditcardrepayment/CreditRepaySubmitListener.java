/*
 * Handles the reply to a repayment submission from CreditCardRepayActivity. Once the activity
 * accepts the decoded result, the bill number from the response body goes to the checkout display
 * screen as a pay-type CheckoutItem.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhcreditrepaysub.InPacketcreditRepaySubEntity;
import com.gallatix.bank.entity.transcode.ejyhcreditrepaysub.OutPacketcreditRepaySubEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.LogFactory;

class CreditRepaySubmitListener implements Response.Listener {
	 final CreditCardRepayActivity activity;
    final OutPacketcreditRepaySubEntity requestEntity;

    CreditRepaySubmitListener(CreditCardRepayActivity activity, OutPacketcreditRepaySubEntity entity) {
        this.activity = activity;
        this.requestEntity = entity;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((String) response);
    }

    public void parseResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        // Decoding uses the request entity's function name, so the reply maps to the submit
        // response type.
        InPacketcreditRepaySubEntity getdata = (InPacketcreditRepaySubEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
        if (activity.praseResult(getdata)) {
			
			String billNo = getdata.getResponsebody().getBillNo();
			// The extra's key is CheckoutItem's simple class name, so it can only be read back
			// under that key; the bill number fills both string arguments.
			activity.startActivity(new Intent(activity.mContext, CheckOutDispalyActivity.class)
					.putExtra(CheckoutItem.class.getSimpleName(),
							new CheckoutItem(PayType.CheckoutTypePay, billNo,
									billNo)));
		}
    }
}
