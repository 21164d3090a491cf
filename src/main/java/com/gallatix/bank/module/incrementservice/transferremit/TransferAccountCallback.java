/*
 * Handles the server reply to a transfer request. It closes the progress dialog and parses the
 * reply with the request packet's function name. When the activity's result check passes, it opens
 * the checkout display screen for the returned bill number.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhtransferaccount.InPackettransferAccountEntity;
import com.gallatix.bank.entity.transcode.ejyhtransferaccount.OutPackettransferAccountEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.LogFactory;

class TransferAccountCallback implements Response.Listener {
    final TransferRemitActivity activity;
    final OutPackettransferAccountEntity outPacket;

    TransferAccountCallback(TransferRemitActivity activity, OutPackettransferAccountEntity outPackettransferAccountEntity) {
        this.activity = activity;
        this.outPacket = outPackettransferAccountEntity;
    }

    public void onResponse(Object response) {
        // The Volley reply must be a String, or this cast throws.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        // Parsing is keyed by the sent packet's function name, and the result is cast to the
        // transfer reply type.
        InPackettransferAccountEntity inPacket = (InPackettransferAccountEntity) this.activity.getInPacketEntity(this.outPacket.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if (this.activity.praseResult(inPacket)) {
            String billNo = inPacket.getResponsebody().getBillNo();
            inPacket.getResponsebody().getOrderNo();
            // The bill number fills both identifier slots of a CheckoutItem with pay type
            // CheckoutTypePay. The item is passed under CheckoutItem's simple class name.
            this.activity.startActivity(new Intent(this.activity.mContext, CheckOutDispalyActivity.class).putExtra(CheckoutItem.class.getSimpleName(), new CheckoutItem(PayType.CheckoutTypePay, billNo, billNo)));
        }
    }
}
