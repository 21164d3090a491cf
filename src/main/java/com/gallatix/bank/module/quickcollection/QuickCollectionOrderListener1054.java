/*
 * Handles the quick-receive submit reply. It logs the raw string, parses it by the request's
 * function name, and on success opens the checkout screen for the returned order number. Nothing
 * further happens when the result is rejected or has no body.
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

class QuickCollectionOrderListener1054 implements Response.Listener {
    final QuickCollectionActivity_modulefour_1054 activity;
    final OutPacketquickReceiveSubEntity entity;

    QuickCollectionOrderListener1054(QuickCollectionActivity_modulefour_1054 activity, OutPacketquickReceiveSubEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object object) {
        // The volley listener is raw, so the payload must be a String or this cast throws.
        handleOrderResponse((String) object);
    }

    public void handleOrderResponse(String response) {
        // The dialog is dismissed before parsing, so it closes even on a rejected reply.
        activity.dismissDialog();
        // The full raw reply is written to the debug log under the tag test1.
        LogFactory.d("test1", "response:" + response);
        InPacketquickReceiveSubEntity inPacketEntity = (InPacketquickReceiveSubEntity) activity.getInPacketEntity(entity.getFunctionName(), response.toString());
        // Both checks must pass, and the body check comes after praseResult so that getOrderNo
        // never runs on a null body.
        if(activity.praseResult(inPacketEntity) && (inPacketEntity.getResponsebody() != null)){
            String orderNo = inPacketEntity.getResponsebody().getOrderNo();
            // The extra key is the simple class name, CheckoutItem, so the checkout screen must
            // read it under that exact key.
            activity.startActivity(
                    new Intent(activity.mContext, CheckOutDispalyActivity.class).putExtra(CheckoutItem.class.getSimpleName(), new CheckoutItem(PayType.CheckoutTypePay, orderNo, null))
            );
        }
    }
}
