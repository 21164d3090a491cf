/*
 * Handles the server reply to the slip-sending request from PayElcTicketPageByMessage. After the
 * dialog is closed and the reply is parsed by the request's function name, an accepted reply whose
 * body has a non-null result shows a ReceiptDialog with the reply head's message. Either button of
 * that dialog closes the page.
 */
package com.gallatix.bank.module.pay;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhmposreceipt.InPacketmposReceiptEntity;
import com.gallatix.bank.entity.transcode.ejyhmposreceipt.OutPacketmposReceiptEntity;

class ReceiptCallback implements Response.Listener {
    final PayElcTicketPageByMessage message;
    final OutPacketmposReceiptEntity inmessage;

    ReceiptCallback(PayElcTicketPageByMessage message, OutPacketmposReceiptEntity inmessage) {
        this.message = message;
        this.inmessage = inmessage;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }

    public void handleResponse(String response) {
        message.dismissDialog();
        InPacketmposReceiptEntity entity = (InPacketmposReceiptEntity) message
                .getInPacketEntity(inmessage.getFunctionName(),
                        response.toString());
        // A rejected reply, or an accepted one with a null result, leaves the page open with no
        // dialog.
        if (message.praseResult(entity)
                && entity.getResponsebody().getResult() != null) {
            ReceiptDialog dialog = new ReceiptDialog(
                    ReceiptCallback.this,
                    message.mContext,
                    "提示",
                    entity.getResponsehead().getRespMsg(),
                    "确定");
            dialog.show();
        }
    }
}
