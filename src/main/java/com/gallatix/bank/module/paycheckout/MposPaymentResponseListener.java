/*
 * Handles the reply to an MPOS payment. It dismisses the progress dialog, parses and logs the
 * reply, calls into the readers, and on success opens an electronic receipt screen. A
 * WisePadM361Device is handled apart: it gets no getSerial() call, the activity is not finished
 * for it, and on success it receives the reply body through printPacket first.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.InPacketmposPaymentEntity;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.OutPacketmposPaymentEntity;
import com.gallatix.bank.module.pay.PayElcTicketPage;
import com.gallatix.bank.module.pay.PayElcTicketPageByMessage;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.mpos.wisepad.WisePadM361Device;

class MposPaymentResponseListener implements Response.Listener {
    final MposPayActivity activity;
    final OutPacketmposPaymentEntity request;

    MposPaymentResponseListener(MposPayActivity activity, OutPacketmposPaymentEntity request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketmposPaymentEntity inPacketmposPaymentEntity = (InPacketmposPaymentEntity)this.activity.getInPacketEntity(this.request.getFunctionName(), response.toString());
        Gson gson = new Gson();
        LogFactory.d("test", "body" + gson.toJson(inPacketmposPaymentEntity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(inPacketmposPaymentEntity.getResponsehead()));
        // These reader calls run before the result is checked, so they also happen when the
        // payment failed.
        if(this.activity.mposDevice != null) {
            this.activity.mposDevice.close();
        }

        if(this.activity.bleDevice != null && !(this.activity.bleDevice instanceof WisePadM361Device)) {
            this.activity.bleDevice.getSerial();
        }

        if(this.activity.praseResult(inPacketmposPaymentEntity)) {
            if(this.activity.bleDevice instanceof WisePadM361Device) {
                ((WisePadM361Device)this.activity.bleDevice).printPacket(inPacketmposPaymentEntity.getResponsebody());
            }

            String showType = inPacketmposPaymentEntity.getResponsebody().getShowType();
            // showType "02" opens PayElcTicketPageByMessage with only the order number. Any other
            // value, null included, opens PayElcTicketPage with the whole response body as its
            // extra.
            if(showType != null && showType.equals("02")) {
                Intent intent = new Intent(this.activity.mContext, PayElcTicketPageByMessage.class);
                intent.putExtra(PayElcTicketPageByMessage.class.getSimpleName(), inPacketmposPaymentEntity.getResponsebody().getOrderNo());
                this.activity.startActivity(intent);
            } else {
                Intent intent1 = new Intent(this.activity.mContext, PayElcTicketPage.class);
                intent1.putExtra(PayElcTicketPage.class.getSimpleName(), inPacketmposPaymentEntity.getResponsebody());
                this.activity.startActivity(intent1);
            }

            // Only flows without a WisePadM361Device finish the activity after starting the
            // receipt screen; with one, the activity stays open.
            if(!(this.activity.bleDevice instanceof WisePadM361Device)) {
                this.activity.finish();
            }
        }

    }
}
