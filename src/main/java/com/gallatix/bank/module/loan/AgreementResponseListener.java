/*
 * Volley success callback for the agreement request. It parses the raw string reply through the
 * activity, using the request entity's function name to pick the response type. Only when
 * praseResult accepts the parsed entity is its body handed to showAgreement.
 */
package com.gallatix.bank.module.loan;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetagreement.InPacketgetAgreementBody;
import com.gallatix.bank.entity.transcode.ejyhgetagreement.InPacketgetAgreementEntity;
import com.gallatix.bank.entity.transcode.ejyhgetagreement.OutPacketgetAgreementEntity;

class AgreementResponseListener implements Response.Listener {
    final LoanUserAgreementActivity activity;
    final OutPacketgetAgreementEntity entity;

    AgreementResponseListener(LoanUserAgreementActivity page, OutPacketgetAgreementEntity outPacketEntity) {
        this.activity = page;
        this.entity = outPacketEntity;
    }

    public void onResponse(Object result) {
        // The cast assumes the request delivers its reply as a String; any other type throws
        // ClassCastException.
        handleResponse((String) result);
    }

    public void handleResponse(String response) {
        InPacketgetAgreementEntity inPacketEntity = (InPacketgetAgreementEntity) activity.getInPacketEntity(entity.getFunctionName(), response.toString());
        if (activity.praseResult(inPacketEntity)) {
            InPacketgetAgreementBody inPacketBody = inPacketEntity.getResponsebody();
            activity.showAgreement(inPacketBody);
        }
    }
}
