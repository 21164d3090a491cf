/*
 * Handles the server reply to an account payment request. It closes the progress dialog, parses
 * the raw string into the inbound payment entity using the function name of the outbound entity it
 * was built with, and lets the activity judge the result. When the activity accepts the result, a
 * result dialog shows the server's response message, and its button leads home through
 * AccountPaymentResultHomeListener.
 */
package com.gallatix.bank.module.paycheckout;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhaccountpayment.InPacketaccountPaymentEntity;
import com.gallatix.bank.entity.transcode.ejyhaccountpayment.OutPacketaccountPaymentEntity;

class AccountPaymentResponseListener implements Response.Listener {
    final CheckOutDispalyActivity activity;

    final OutPacketaccountPaymentEntity entity;

    AccountPaymentResponseListener(CheckOutDispalyActivity checkoutdispalyactivity, OutPacketaccountPaymentEntity outpacketaccountpaymententity) {
        activity = checkoutdispalyactivity;
        entity = outpacketaccountpaymententity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    public void handleResponse(String rawResponse) {
        activity.dismissDialog();
        InPacketaccountPaymentEntity inpacketaccountpaymententity = (InPacketaccountPaymentEntity)activity.getInPacketEntity(entity.getFunctionName(), rawResponse.toString());
        // When praseResult returns false, no result dialog is shown, and any failure message is
        // left to the activity.
        if(activity.praseResult(inpacketaccountpaymententity))
            activity.showPayResultDialog(inpacketaccountpaymententity.getResponsehead().getRespMsg(), new AccountPaymentResultHomeListener(this));
    }
}
