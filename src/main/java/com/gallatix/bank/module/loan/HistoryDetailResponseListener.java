/*
 * Volley success callback for one application's history detail. It first dismisses the page's
 * progress dialog, then parses the reply using the request entity's function name. If praseResult
 * accepts the result, the body goes to showDetail.
 */
package com.gallatix.bank.module.loan;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhapplyprohistory.InPacketapplyProHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhapplyprohistory.InPacketapplyProHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhapplyprohistory.OutPacketapplyProHistoryEntity;

class HistoryDetailResponseListener implements Response.Listener {
    final LoanHistoryDetail detail;
    final OutPacketapplyProHistoryEntity entity;

    HistoryDetailResponseListener(LoanHistoryDetail page, OutPacketapplyProHistoryEntity outPacketEntity) {
        this.detail = page;
        this.entity = outPacketEntity;
    }

    public void onResponse(Object result) {
        handleResponse((String) result);
    }

    public void handleResponse(String response) {
        // The dialog is dismissed before parsing, so it closes even when the result is rejected or
        // parsing throws.
        detail.dismissDialog();
        InPacketapplyProHistoryEntity inPacketEntity = (InPacketapplyProHistoryEntity) detail.getInPacketEntity(entity.getFunctionName(), response.toString());
        if (detail.praseResult(inPacketEntity)) {
            InPacketapplyProHistoryBody inPacketBody = inPacketEntity.getResponsebody();
            detail.showDetail(inPacketBody);
        }
    }
}
