package com.gallatix.bank.module.wallet;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhorder.InPacketorderEntity;
import com.gallatix.bank.entity.transcode.ejyhorder.OutPacketorderEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;

/**
 * Handles the order reply for the newer gathering screen. On a passing result it opens the
 * checkout display with a pay-type CheckoutItem built from the returned bill number. It also
 * passes an origin marker and the owner info held by the activity.
 */
class WalletGatheringNewOrderResponseListener implements Response.Listener {

    final WalletGatheringForPersonNewActivity activity;
    final OutPacketorderEntity orderRequest;

    WalletGatheringNewOrderResponseListener(final WalletGatheringForPersonNewActivity activity,final OutPacketorderEntity outPacketEntity) {
        this.activity = activity;
        this.orderRequest = outPacketEntity;
    }


    @Override
    public void onResponse(Object response) {
        handleOrderResponseNew((String) response);
    }

    public void handleOrderResponseNew(final String response) {
        // Closed for every reply, before the result check.
        activity.dismissDialog();
        InPacketorderEntity orderEntity = (InPacketorderEntity) activity.
                getInPacketEntity(orderRequest.getFunctionName(), response.toString());
        if (activity.praseResult(orderEntity)) {
            // The same bill number fills both identifying arguments of the CheckoutItem.
            String billno = orderEntity.getResponsebody().getBillNo();
            // Each extra is keyed by a class's simple name, so the checkout screen must read them
            // with those same keys.
            activity.startActivity(new Intent(activity.mContext, CheckOutDispalyActivity.class)
                    .putExtra(CheckoutItem.class.getSimpleName(), new CheckoutItem(PayType.CheckoutTypePay, billno, billno))
                    .putExtra(WalletGatheringForPersonNewActivity.class.getSimpleName(), WalletGatheringForPersonNewActivity.class.getSimpleName())
                    .putExtra(InPacketgetOwnerInfoBody.class.getSimpleName(), activity.ownerInfo));
        }
    }
}
