/*
 * Volley listener for the LianTong recharge submit request that sends the user on to the checkout
 * display. onResponse casts the raw result to a String for handlePayResponse. That method closes
 * the dialog, parses the reply with the request's function name and checks it with praseResult.
 * Only a passing reply opens CheckOutDispalyActivity.
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.InPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.OutPacketappreciationSubEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.LogFactory;

import com.android.volley.Response;

class LianTongPayCallback  implements Response.Listener {

    final PhoneLianTongRechargeActivity activity;
    final OutPacketappreciationSubEntity request;
    LianTongPayCallback(PhoneLianTongRechargeActivity activity, OutPacketappreciationSubEntity request){
        this.activity = activity;
        this.request = request;
    }
    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        handlePayResponse(response);
    }
    public void handlePayResponse(String response) {
        // The dialog is dismissed before parsing, so it closes even when the check fails.
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketappreciationSubEntity inPacketEntity = (InPacketappreciationSubEntity) activity.getInPacketEntity(request.getFunctionName(), response.toString());
        new Gson();
        if (activity.praseResult(inPacketEntity)) {
            String orderNo = inPacketEntity.getResponsebody().getBillNo();
            inPacketEntity.getResponsebody().getOrderNo();
            // The response's bill number fills both identifier arguments of a CheckoutTypePay
            // CheckoutItem. The item is sent under its own simple class name as the extra key.
            activity.startActivity(new Intent(activity.mContext,CheckOutDispalyActivity.class).putExtra(CheckoutItem.class.getSimpleName(),
                    new CheckoutItem(PayType.CheckoutTypePay,orderNo,orderNo)));
        }
    }
}
