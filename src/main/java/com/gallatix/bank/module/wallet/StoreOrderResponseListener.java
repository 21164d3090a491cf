/*
 * Completes the pay-for-store order request. It closes the loading dialog and parses the reply
 * using the function name of the request entity it was created with. On success it packs the bill
 * and order numbers from the response body, with the pay checkout type, into a CheckoutItem and
 * opens the checkout screen with it as an intent extra.
 */
package com.gallatix.bank.module.wallet;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhorder.InPacketorderEntity;
import com.gallatix.bank.entity.transcode.ejyhorder.OutPacketorderEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;

class StoreOrderResponseListener implements Response.Listener
{
    final WalletPayForStoreActivity activity;
    final OutPacketorderEntity entity;

    StoreOrderResponseListener(WalletPayForStoreActivity activity, OutPacketorderEntity entity)
    {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response)
    {
        handleResponse((String) response);
    }

    public void handleResponse(String response)
    {
        activity.dismissDialog();
        InPacketorderEntity resultEntity = (InPacketorderEntity)
                activity.getInPacketEntity(entity.getFunctionName(), response.toString());
        // On a failed result no screen is opened and the user stays on the store page.
        if (activity.praseResult(resultEntity))
        {
            CheckoutItem item = new CheckoutItem(
                    PayType.CheckoutTypePay,
                    resultEntity.getResponsebody().getBillNo(),
                    resultEntity.getResponsebody().getOrderNo());
            // The extra key is CheckoutItem's simple class name, so the checkout screen has to
            // read it under that same key.
            activity.startActivity(new Intent(activity.mContext, CheckOutDispalyActivity.class)
                    .putExtra(CheckoutItem.class.getSimpleName(), item));
        }
    }
}
