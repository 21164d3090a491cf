package com.gallatix.bank.module.wallet;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhorder.InPacketorderEntity;
import com.gallatix.bank.entity.transcode.ejyhorder.OutPacketorderEntity;

/**
 * Handles the order reply by parsing it into an order packet. When the result check passes, it
 * shows the pay-result dialog with the server's response message and a button that returns home.
 */
class WalletGatheringForPersonOrderResponseListener implements Response.Listener {

    final WalletGatheringForPersonActivity activity;
    final OutPacketorderEntity orderRequest;

    WalletGatheringForPersonOrderResponseListener(final WalletGatheringForPersonActivity owner, final OutPacketorderEntity outPacketEntity) {
        this.activity = owner;
        this.orderRequest = outPacketEntity;
    }


    @Override
    public void onResponse(Object response) {
        handleOrderResponse((String) response);
    }

    public void handleOrderResponse(final String response) {
        // The dialog is closed for every reply, whether or not the result passes.
        activity.dismissDialog();
        InPacketorderEntity orderEntity = (InPacketorderEntity) activity.getInPacketEntity(orderRequest.getFunctionName(),
                response.toString());
        if (activity.praseResult(orderEntity)) {
            // The message shown comes from the response head, not the body.
            activity.showPayResultDialog(orderEntity.getResponsehead().getRespMsg(),
                    new PayResultHomeClickListener(this));
        }
    }
}
