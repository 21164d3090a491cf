/*
 * Handles the order-placement response for the OEM002502 store screen: on success it builds a
 * pay-type checkout item from the returned bill and order numbers and opens the checkout display
 * screen with it. The request entity supplies the function name used to parse the reply.
 */
package com.gallatix.bank.module.wallet;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhorder.InPacketorderEntity;
import com.gallatix.bank.entity.transcode.ejyhorder.OutPacketorderEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;

// 下单响应监听器
class PayForStoreOrderListener502 implements Response.Listener
{
    final WalletPayForStoreActivityOEM002502 activity;
    final OutPacketorderEntity requestEntity;

    PayForStoreOrderListener502(WalletPayForStoreActivityOEM002502 activity, OutPacketorderEntity requestEntity)
    {
        this.activity = activity;
        this.requestEntity = requestEntity;
    }

    @Override
    public void onResponse(Object result)
    {
        // Volley delivers the body as Object; it must be a String or the cast throws.
        handleOrderResponse((String)result);
    }

    public void handleOrderResponse(String result)
    {
        // The dialog closes first, so it also closes on failure, when no screen opens.
        activity.dismissDialog();
        InPacketorderEntity entity = (InPacketorderEntity) activity.
                getInPacketEntity(requestEntity.getFunctionName(), result.toString());
        if(activity.praseResult(entity))
        {
            Intent intent = new Intent(activity.mContext, CheckOutDispalyActivity.class);
            // The bill number comes before the order number in the CheckoutItem constructor.
            CheckoutItem checkoutItem = new CheckoutItem(PayType.CheckoutTypePay,entity.getResponsebody().getBillNo(),entity.getResponsebody().getOrderNo());
            // Stored under the key "CheckoutItem"; the checkout screen must read it by that name.
            intent.putExtra(CheckoutItem.class.getSimpleName(),checkoutItem);
            activity.startActivity(intent);
        }
    }
}
