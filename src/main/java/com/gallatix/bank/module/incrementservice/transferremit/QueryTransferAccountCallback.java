/*
 * Handles the server reply to a transfer-account query for the bill history screen. It closes the
 * progress dialog and parses the reply using the function name of the request packet it was built
 * with. It passes the response body to fillRecords only when the activity's result check accepts
 * it.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquerytransferaccount.InPacketqueryTransferAccountBody;
import com.gallatix.bank.entity.transcode.ejyhquerytransferaccount.InPacketqueryTransferAccountEntity;
import com.gallatix.bank.entity.transcode.ejyhquerytransferaccount.OutPacketqueryTransferAccountEntity;
import com.gallatix.bank.utils.common.LogFactory;

class QueryTransferAccountCallback implements Response.Listener {
    final TransferRemitBillHisteryActivity activity;
    final OutPacketqueryTransferAccountEntity outPacket;

    QueryTransferAccountCallback(TransferRemitBillHisteryActivity activity, OutPacketqueryTransferAccountEntity outPacketqueryTransferAccountEntity) {
        this.activity = activity;
        this.outPacket = outPacketqueryTransferAccountEntity;
    }

    public void onResponse(Object response) {
        // Volley delivers the raw reply, which must be a String or this cast throws.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        // Done first so the dialog closes even when the result check fails.
        this.activity.dismissDialog();
        LogFactory.d("test1", "response:" + response);
        InPacketqueryTransferAccountEntity inPacket = (InPacketqueryTransferAccountEntity) this.activity.getInPacketEntity(this.outPacket.getFunctionName(), response.toString());
        if (this.activity.praseResult(inPacket)) {
            InPacketqueryTransferAccountBody responsebody = inPacket.getResponsebody();
            // A passing reply with no body leaves the records as they were.
            if (responsebody != null) {
                this.activity.fillRecords(responsebody);
            }
        }
    }
}
