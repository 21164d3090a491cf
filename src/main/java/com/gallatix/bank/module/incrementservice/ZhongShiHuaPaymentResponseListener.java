/*
 * Handles the recharge-submit reply. The activity's dialog is closed first, and the raw string
 * becomes a reply object via getInPacketEntity with the request's function name. If praseResult
 * accepts it, the checkout display screen opens with a CheckoutTypePay CheckoutItem built from the
 * returned bill number.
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

class ZhongShiHuaPaymentResponseListener implements Response.Listener {
    final ZhongShiHuaRechargeActivity activity;
    final OutPacketappreciationSubEntity entity;

    ZhongShiHuaPaymentResponseListener(ZhongShiHuaRechargeActivity zhongShiHuaRechargeActivity, OutPacketappreciationSubEntity outPacketappreciationSubEntity) {
        this.activity=zhongShiHuaRechargeActivity;
        this.entity=outPacketappreciationSubEntity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);

    }

    public void handleResponse(String response) {
        // The dialog is closed before parsing, so it goes away whether or not praseResult accepts
        // the reply.
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketappreciationSubEntity inPacketEntity = (InPacketappreciationSubEntity) activity
                .getInPacketEntity(entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if (activity.praseResult(inPacketEntity)) {
            String billNo = inPacketEntity.getResponsebody().getBillNo();
            String orderNo=inPacketEntity.getResponsebody().getOrderNo();

            // The CheckoutItem is stored under its class's simple name as the extra key, and the
            // bill number fills both of its string arguments.
            activity.startActivity(new Intent(activity.mContext, CheckOutDispalyActivity.class)
                    .putExtra(CheckoutItem.class.getSimpleName(),
                            new CheckoutItem(PayType.CheckoutTypePay, billNo, billNo)));

        }
    }
}
