/*
 * Volley success callback for the loan main page's init request. It dismisses the progress dialog
 * and converts the reply into the init entity using the request entity's function name. If
 * praseResult approves, the body is handed to showLoanInit.
 */
package com.gallatix.bank.module.loan;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhuseloaninit.InPacketuseLoanInitBody;
import com.gallatix.bank.entity.transcode.ejyhuseloaninit.InPacketuseLoanInitEntity;
import com.gallatix.bank.entity.transcode.ejyhuseloaninit.OutPacketuseLoanInitEntity;

class LoanInitResponseListener implements Response.Listener {
    final LoanMainActivity activity;
    final OutPacketuseLoanInitEntity entity;

    LoanInitResponseListener(LoanMainActivity page, OutPacketuseLoanInitEntity outPacketEntity) {
        this.activity = page;
        this.entity = outPacketEntity;
    }

    public void onResponse(Object result) {
        handleResponse((String) result);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        // The cast relies on getInPacketEntity returning the init type for this function name; a
        // mismatch throws ClassCastException.
        InPacketuseLoanInitEntity inPacketEntity = (InPacketuseLoanInitEntity) activity.getInPacketEntity(entity.getFunctionName(), response.toString());
        if (activity.praseResult(inPacketEntity)) {
            InPacketuseLoanInitBody inPacketBody = inPacketEntity.getResponsebody();
            activity.showLoanInit(inPacketBody);
        }
    }
}
