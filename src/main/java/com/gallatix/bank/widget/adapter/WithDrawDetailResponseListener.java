/*
 * Handles the server reply to a withdrawal detail request sent by WithDrawHistoryAdapter. The
 * activity parses the raw response into an InPacketwithDrawDetailEntity for the request's function
 * name. When praseResult accepts it, Gson serializes the response body to JSON and passes it to
 * WalletGetMoneyHisteryDetailActivity under the extra withDrawNoBody.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.InPacketwithDrawDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.OutPacketwithDrawDetailEntity;
import com.gallatix.bank.module.wallet.WalletGetMoneyHisteryDetailActivity;

class WithDrawDetailResponseListener implements com.android.volley.Response.Listener {

    final WithDrawHistoryAdapter adapter;
    final AppBaseActivity activity;
    final OutPacketwithDrawDetailEntity entity;

    WithDrawDetailResponseListener(WithDrawHistoryAdapter adapter, AppBaseActivity activity, OutPacketwithDrawDetailEntity entity) {
        this.adapter = adapter;
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        // Volley must deliver a String here; any other response type throws ClassCastException.
        String responseStr = (String) response;
        handleDetailResponse(responseStr);
    }

    public void handleDetailResponse(String response) {
        InPacketwithDrawDetailEntity prase = (InPacketwithDrawDetailEntity) activity.getInPacketEntity(entity.getFunctionName(), response.toString());
        if (activity.praseResult(prase)) {
            Gson gson = new Gson();
            adapter.context.startActivity(new Intent(
                    adapter.context,
                    WalletGetMoneyHisteryDetailActivity.class).putExtra(
                    "withDrawNoBody",
                    gson.toJson(prase.getResponsebody())));
        }
    }
}
