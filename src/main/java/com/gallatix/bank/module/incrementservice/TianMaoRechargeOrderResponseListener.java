/*
 * Handles the Volley reply to an order submitted by TianMaoRechargeActivity. onResponse casts the
 * reply to a String for handleResponse. That method closes the progress dialog and decodes the
 * reply with the activity's getInPacketEntity, using the request's function name. If praseResult
 * accepts the result, it opens CheckOutDispalyActivity with a PayType.CheckoutTypePay CheckoutItem
 * stored under CheckoutItem's simple class name. When the reply is rejected, nothing further
 * happens here.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.InPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.OutPacketappreciationSubEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.LogFactory;

class TianMaoRechargeOrderResponseListener implements Response.Listener {

    /**
     * Outgoing order request. Only its function name is used, to decode the reply.
     */
    final  OutPacketappreciationSubEntity request;
    final  TianMaoRechargeActivity activity;

    TianMaoRechargeOrderResponseListener(TianMaoRechargeActivity activity, OutPacketappreciationSubEntity outPacketappreciationSubEntity){

        this.request=outPacketappreciationSubEntity;
        this.activity=activity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        handleResponse(response);
    }

    public void handleResponse(String response){
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketappreciationSubEntity inPacketEntity = (InPacketappreciationSubEntity) activity.getInPacketEntity(request.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if (activity.praseResult(inPacketEntity)) {
            String billNo = inPacketEntity.getResponsebody().getBillNo();
            String orderNo = inPacketEntity.getResponsebody().getOrderNo();
            // The bill number from the reply fills both string arguments of the CheckoutItem. The
            // checkout screen must read the extra back under the same simple-class-name key.
            activity.startActivity(new Intent(activity.mContext, CheckOutDispalyActivity.class).putExtra(CheckoutItem.class.getSimpleName(), new CheckoutItem(PayType.CheckoutTypePay, billNo, billNo)));
        }

    }

}
