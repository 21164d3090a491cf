/*
 * Handles the reply to a withdraw-init request. It closes the progress dialog, parses the raw
 * string into an InPacketwithDrawInitEntity chosen by the request's function name, and logs the
 * body and head as JSON. When praseResult accepts the packet, it starts WalletGetMoneyActivity
 * with the response body as an extra keyed by InPacketwithDrawInitBody's simple name.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.utils.common.LogFactory;

class WithdrawInitCallback implements Response.Listener {
    final MainPageActivity_Three_Me meActivity;
    final AppBaseActivity baseActivity;
    /**
     * Only the function name of this request is read; it tells getInPacketEntity how to parse the
     * reply.
     */
    final OutPacketwithDrawInitEntity requestEntity;

    WithdrawInitCallback(MainPageActivity_Three_Me meActivity, AppBaseActivity baseActivity, OutPacketwithDrawInitEntity requestEntity) {
        this.meActivity = meActivity;
        this.baseActivity = baseActivity;
        this.requestEntity = requestEntity;
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes the reply as Object; this listener needs it to be the String body, or the
        // cast throws.
        String responseString = (String) response;
        handleWithdrawResponse(responseString);
    }

    public void handleWithdrawResponse(String responseString) {
        // The dialog is closed before parsing, so it goes away whether or not the result is
        // accepted.
        baseActivity.dismissDialog();
        LogFactory.d("test", "response" + responseString);
        InPacketwithDrawInitEntity inPacketEntity = (InPacketwithDrawInitEntity) baseActivity.getInPacketEntity(requestEntity.getFunctionName(), responseString.toString());
        Gson gson = new Gson();
        LogFactory.d("test", "body" + gson.toJson(inPacketEntity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(inPacketEntity.getResponsehead()));
        // If praseResult rejects the packet, no screen is opened and the user stays where they
        // are.
        if (baseActivity.praseResult(inPacketEntity)) {
            meActivity.startActivity(new Intent(meActivity.context, WalletGetMoneyActivity.class).putExtra(InPacketwithDrawInitBody.class.getSimpleName(), inPacketEntity.getResponsebody()));
        }
    }
}
