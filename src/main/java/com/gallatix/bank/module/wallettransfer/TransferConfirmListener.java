/*
 * Handles the server reply to a wallet transfer confirmation as a Volley success callback. It
 * closes the activity's progress dialog and turns the raw reply into an
 * InPacketconfirmTransferEntity through the activity, keyed by the function name of the outgoing
 * packet it was built with. When the activity's praseResult accepts that packet, it opens the
 * checkout display screen with the returned bill and order numbers.
 */
package com.gallatix.bank.module.wallettransfer;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhconfirmtransfer.InPacketconfirmTransferEntity;
import com.gallatix.bank.entity.transcode.ejyhconfirmtransfer.OutPacketconfirmTransferEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.LogFactory;

class TransferConfirmListener implements Response.Listener {
    final WalletTransferDetailsActivity activity;
    final OutPacketconfirmTransferEntity entity;

    TransferConfirmListener(WalletTransferDetailsActivity activity, OutPacketconfirmTransferEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers its body as a String; any other response type
        // throws ClassCastException here.
        handleConfirmResponse((String) response);
    }

    public void handleConfirmResponse(String response) {
        // Dismissed before parsing, so the dialog also closes when the reply is rejected below.
        activity.dismissDialog();
        LogFactory.d("test1", "response:" + response);
        InPacketconfirmTransferEntity inPacketEntity = (InPacketconfirmTransferEntity) activity.getInPacketEntity(entity.getFunctionName(), response.toString());

        if (activity.praseResult(inPacketEntity)) {
            inPacketEntity.getResponsebody().getBillNo();
            // The CheckoutItem is stored under CheckoutItem's simple class name as the extra key,
            // with the pay checkout type, bill number and order number from the reply body.
            activity.startActivity(new Intent(activity.mContext, CheckOutDispalyActivity.class)
                    .putExtra(CheckoutItem.class.getSimpleName(),
                            new CheckoutItem(PayType.CheckoutTypePay, inPacketEntity.getResponsebody().getBillNo(), inPacketEntity.getResponsebody().getOrderNo())));
        }
    }
}
