/*
 * Handles the server reply to a quick payment request. It closes the progress dialog, parses the
 * raw string into the inbound quick payment entity using the function name of the outbound entity,
 * and lets the activity judge the result. When the activity accepts the result, a dialog shows the
 * server's response message, and its button leads home through QuickPaymentResultHomeListener.
 */
package com.gallatix.bank.module.paycheckout;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquickpayment.InPacketquickPaymentEntity;
import com.gallatix.bank.entity.transcode.ejyhquickpayment.OutPacketquickPaymentEntity;

class QuickPaymentResponseListener implements Response.Listener {
    final CheckOutDispalyActivity activity;

    final OutPacketquickPaymentEntity entity;

    QuickPaymentResponseListener(CheckOutDispalyActivity checkoutdispalyactivity, OutPacketquickPaymentEntity outpacketquickpaymententity) {
        activity = checkoutdispalyactivity;
        entity = outpacketquickpaymententity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    public void handleResponse(String rawResponse) {
        activity.dismissDialog();
        InPacketquickPaymentEntity inpacketquickpaymententity = (InPacketquickPaymentEntity)activity.getInPacketEntity(entity.getFunctionName(), rawResponse.toString());
        // When praseResult returns false, no result dialog is shown, and handling of the failure
        // stays with the activity.
        if(activity.praseResult(inpacketquickpaymententity))
            activity.showPayResultDialog(inpacketquickpaymententity.getResponsehead().getRespMsg(), new QuickPaymentResultHomeListener(this));
    }
}
