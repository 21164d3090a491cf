/*
 * Receives the server reply to an audit-result request and passes its outcome on. The activity
 * turns the raw reply string into a typed packet, using the function name of the stored request,
 * and checks it with praseResult. Only when that check passes are the reply's result code and
 * refusal message forwarded to the owner's requestSuperAuth, along with the activity. The stored
 * request packet is used for nothing but that function name.
 */
package com.gallatix.bank.module.mainpage;

import com.android.volley.Response;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.utils.common.LogFactory;

class AuditResultResponseListener implements Response.Listener {

    final ActiveItemClickListener owner;
    final AppBaseActivity activity;
    final OutPacketgetAuditResultEntity request;

    AuditResultResponseListener(ActiveItemClickListener owner, AppBaseActivity app, OutPacketgetAuditResultEntity requestContent) {
        this.owner = owner;
        activity = app;
        request = requestContent;
    }

    @Override public void onResponse(Object response) {
        // Volley passes the body as Object, so this cast requires the request to deliver a String.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LogFactory.d("test","response"+response);
        InPacketgetAuditResultEntity inPacketEntity = (InPacketgetAuditResultEntity) activity
                .getInPacketEntity(request.getFunctionName(), response.toString());
        if(activity.praseResult(inPacketEntity)){
            owner.requestSuperAuth(activity,inPacketEntity.getResponsebody().getResult()
                    ,inPacketEntity.getResponsebody().getRefuseMsg());
        }
    }
}
