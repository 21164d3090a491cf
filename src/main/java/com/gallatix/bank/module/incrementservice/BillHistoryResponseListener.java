/*
 * Handles the reply to a bill-history request. It closes the activity's progress dialog and logs
 * the raw reply. The activity then parses the reply into an InPacketqueryAppreciationEntity,
 * chosen by the request's function name. Once praseResult accepts the result, any non-null body
 * goes to IncrementBillHisteryActivity.showBills.
 */
package com.gallatix.bank.module.incrementservice;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhqueryappreciation.InPacketappreciationListBody;
import com.gallatix.bank.entity.transcode.ejyhqueryappreciation.InPacketqueryAppreciationEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryappreciation.OutPacketqueryAppreciationEntity;
import com.gallatix.bank.utils.common.LogFactory;

class BillHistoryResponseListener implements Response.Listener {

    final IncrementBillHisteryActivity activity;
    /**
     * This is the outgoing request, and only its function name is read, to pick how the reply text
     * is parsed.
     */
    final OutPacketqueryAppreciationEntity entity;

    BillHistoryResponseListener(IncrementBillHisteryActivity activity, OutPacketqueryAppreciationEntity entity)
    {
        this.activity = activity;
        this.entity = entity;
    }

    public void onResponse(Object response)
    {
        // Volley passes the reply as an Object, and the cast assumes a String body.
        parseResponse((String)response);
    }

    public void parseResponse(String response)
    {
        this.activity.dismissDialog();
        LogFactory.d("test1", "response:" + response);
        InPacketqueryAppreciationEntity inPacket = (InPacketqueryAppreciationEntity)this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        if (this.activity.praseResult(inPacket))
        {
            InPacketappreciationListBody body = inPacket.getResponsebody();
            // An accepted reply that carries no body shows nothing and raises no message.
            if (body != null)
                IncrementBillHisteryActivity.showBills(activity, body);
        }
    }
}
