/*
 * Receives the audit-result reply and parses it into InPacketgetAuditResultEntity, using the
 * function name of the request it belongs to. On success it starts the second request through the
 * owning AuditCheckClickListener.
 */
package com.gallatix.bank.module.mainpage;

import com.android.volley.Response;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.utils.common.LogFactory;

class AuditResultCallback implements Response.Listener {
    final OutPacketgetAuditResultEntity entity;
    final AuditCheckClickListener owner;
    final AppBaseActivity activity;

    AuditResultCallback(AuditCheckClickListener owner2, AppBaseActivity activity2, OutPacketgetAuditResultEntity entity2) {
        this.owner = owner2;
        this.activity = activity2;
        this.entity = entity2;
    }

    @Override
    public void onResponse(Object response) {
        handleAuditResponse((String) response);
    }

    public void handleAuditResponse(String response) {
        LogFactory.d("test", "response" + response);
        InPacketgetAuditResultEntity inPacketEntity = (InPacketgetAuditResultEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        // When praseResult rejects the reply nothing more happens here, so the chain stops after
        // the first request.
        if (this.activity.praseResult(inPacketEntity)) {
            // The body's result becomes the authType argument, and its refusal message is passed
            // on as refuseMsg.
            this.owner.requestSuperAuthResult(this.activity, inPacketEntity.getResponsebody().getResult(), inPacketEntity.getResponsebody().getRefuseMsg());
        }
    }
}
