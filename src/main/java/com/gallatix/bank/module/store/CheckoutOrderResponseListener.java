/*
 * Handles the reply to the order-creation request of StoreGetMoneyActivity. After the progress
 * dialog is dismissed, the reply is parsed by the request's function name. If the activity accepts
 * the result, the checkout display screen opens with a pay-type CheckoutItem carrying the bill
 * number and order number from the response body. A rejected result opens no screen.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhorder.InPacketorderEntity;
import com.gallatix.bank.entity.transcode.ejyhorder.OutPacketorderEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;

/**
 * 生成订单 回调
 */

class CheckoutOrderResponseListener implements Response.Listener
{
    final StoreGetMoneyActivity activity;
    final OutPacketorderEntity request;

    CheckoutOrderResponseListener(StoreGetMoneyActivity activity, OutPacketorderEntity request)
    {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response)
    {
        this.handleResponse((String) response);

    }

    public void handleResponse(String response)
    {
        activity.dismissDialog();
        InPacketorderEntity entity = (InPacketorderEntity) activity
                .getInPacketEntity(request.getFunctionName(), response.toString());
        if (activity.praseResult(entity))
        {
            // The extra is stored under the CheckoutItem simple class name, so the receiving
            // screen must read it under that same key.
            activity.startActivity(new Intent(activity.mContext, CheckOutDispalyActivity.class)
                    .putExtra(CheckoutItem.class.getSimpleName(),
                            new CheckoutItem(PayType.CheckoutTypePay,
                                    entity.getResponsebody().getBillNo(),
                                    entity.getResponsebody().getOrderNo()))
            );
        }

    }
}
