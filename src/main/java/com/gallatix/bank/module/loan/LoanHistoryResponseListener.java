/*
 * Volley success callback for the loan history list. It closes the progress dialog and parses the
 * raw reply as the history entity, keyed by the request's function name. The body goes to
 * showHistory only if praseResult accepts it.
 */
package com.gallatix.bank.module.loan;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhloainhistory.InPacketloainHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhloainhistory.OutPacketloainHistoryEntity;

class LoanHistoryResponseListener implements Response.Listener {
    final LoanHistory history;
    final OutPacketloainHistoryEntity entity;

    LoanHistoryResponseListener(LoanHistory page, OutPacketloainHistoryEntity outPacketEntity) {
        this.history = page;
        this.entity = outPacketEntity;
    }

    public void onResponse(Object result) {
        // The cast assumes the reply arrives as a String; otherwise it throws ClassCastException.
        handleResponse((String) result);
    }

    public void handleResponse(String response) {
        history.dismissDialog();
        InPacketloainHistoryEntity inPacketEntity = (InPacketloainHistoryEntity) history.getInPacketEntity(entity.getFunctionName(), response.toString());
        if (history.praseResult(inPacketEntity)) {
            history.showHistory(inPacketEntity.getResponsebody());
        }
    }
}
