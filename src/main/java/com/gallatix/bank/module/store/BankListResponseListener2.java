/*
 * Handles the bank-list reply. It closes the dialog, logs the raw response and, when the parse
 * succeeds, stores the response body in activity.bankListBody for the activity to read later. A
 * failed parse leaves the earlier bankListBody in place.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.OutPacketgetBankListEntity;
import com.gallatix.bank.utils.common.LogFactory;

class BankListResponseListener2 implements Response.Listener {

    final StoreAddBankCardActivity activity;
    final OutPacketgetBankListEntity entity;

    BankListResponseListener2(StoreAddBankCardActivity activity, OutPacketgetBankListEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        handleResponse(responseStr);
    }

    public void handleResponse(String response) {
        // The dialog is closed before parsing, so it goes away whether or not the reply is
        // accepted.
        activity.dismissDialog();
        LogFactory.d("test","response"+response);
        InPacketgetBankListEntity entity = (InPacketgetBankListEntity) activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        if (activity.praseResult(entity)) {
                    activity.bankListBody = entity.getResponsebody();
        }
    }
}
