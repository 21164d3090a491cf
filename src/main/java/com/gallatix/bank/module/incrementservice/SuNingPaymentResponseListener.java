/*
 * Handles the reply to the SuNing recharge submit request. The Volley callback passes the body
 * string to handlePaymentResponse, which closes the progress dialog and parses the reply using the
 * submit entity's function name. When the activity accepts the result, the checkout display screen
 * opens for the returned bill. A rejected result ends the handling here with no further step.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.InPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.OutPacketappreciationSubEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.LogFactory;

class SuNingPaymentResponseListener implements Response.Listener {
    final SuNingRechargeActivity activity;
    final OutPacketappreciationSubEntity entity;

    SuNingPaymentResponseListener(SuNingRechargeActivity suNingRechargeActivity, OutPacketappreciationSubEntity outPacketappreciationSubEntity) {
        this.activity = suNingRechargeActivity;
        this.entity = outPacketappreciationSubEntity;
    }

    @Override
    public void onResponse(Object response) {
        // The body arrives as Object, and this listener expects it to be a String.
        handlePaymentResponse((String) response);
    }

    public void handlePaymentResponse(String response) {
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        // The request entity's function name chooses the parser, and the result is cast to the
        // submit reply type.
        InPacketappreciationSubEntity inPacketappreciationSubEntity = (InPacketappreciationSubEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        new Gson();
        if (this.activity.praseResult(inPacketappreciationSubEntity)) {
            String billNo = inPacketappreciationSubEntity.getResponsebody().getBillNo();
            inPacketappreciationSubEntity.getResponsebody().getOrderNo();
            // The bill number is used for both id arguments of the CheckoutItem. The item is
            // stored under its simple class name, which the checkout screen must use as the key to
            // read it.
            this.activity.startActivity(new Intent(this.activity.mContext, CheckOutDispalyActivity.class).putExtra(CheckoutItem.class.getSimpleName(), new CheckoutItem(PayType.CheckoutTypePay, billNo, billNo)));
        }
    }
}
