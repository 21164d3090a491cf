/*
 * Handles the reply to the withdraw-init request. It dismisses the progress dialog, parses the
 * reply by the request's function name, and logs the body and head as JSON with Gson. When the
 * activity accepts the result, it starts WalletGetMoneyActivity with the response body as an
 * extra.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.utils.common.LogFactory;

class WithdrawInitResponseListener implements com.android.volley.Response.Listener {

    final MainPageWallet_Three wallet;
    final AppBaseActivity activity;
    final OutPacketwithDrawInitEntity request;

    WithdrawInitResponseListener(MainPageWallet_Three wallet, AppBaseActivity activity, OutPacketwithDrawInitEntity request) {
        this.wallet = wallet;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test","response" + response);
        InPacketwithDrawInitEntity inP = (InPacketwithDrawInitEntity) activity.getInPacketEntity(request.getFunctionName(), response.toString());
        Gson gson = new Gson();
        // The logging runs before praseResult, so it reads inP even for a reply that is then
        // rejected.
        LogFactory.d("test","body" + gson.toJson(inP.getResponsebody()));
        LogFactory.d("test","head" + gson.toJson(inP.getResponsehead()));
        // The extra is keyed by InPacketwithDrawInitBody's simple class name, and the receiving
        // screen must read it back with that same key.
        if (activity.praseResult(inP)) {
            // 跳转至取现页面
            wallet.startActivity(new Intent(wallet.mContext, WalletGetMoneyActivity.class).putExtra(InPacketwithDrawInitBody.class.getSimpleName(), inP.getResponsebody()));
        }
    }
}
