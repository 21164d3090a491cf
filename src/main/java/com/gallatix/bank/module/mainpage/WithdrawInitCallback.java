/*
 * Handles the withdraw-init reply for the wallet fragment. It closes the dialog, parses the reply
 * with the base activity using the request's function name, and logs the parsed body and head as
 * JSON. On success the fragment opens WalletGetMoneyActivity with the response body attached. The
 * base activity does the parsing and dialog work, while the fragment starts the next screen using
 * its own context.
 */
package com.gallatix.bank.module.mainpage;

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
    final AppBaseActivity baseActivity;
    final MainWalletFragment fragment;
    final OutPacketwithDrawInitEntity entity;

    WithdrawInitCallback(MainWalletFragment fragment2, AppBaseActivity baseActivity2, OutPacketwithDrawInitEntity entity2) {
        this.fragment = fragment2;
        this.baseActivity = baseActivity2;
        this.entity = entity2;
    }

    @Override
    public void onResponse(Object response) {
        handleWithdrawResponse((String) response);
    }

    public void handleWithdrawResponse(String response) {
        this.baseActivity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketwithDrawInitEntity inPacketEntity = (InPacketwithDrawInitEntity) this.baseActivity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        // The logging runs before praseResult, so replies that are later rejected are logged too.
        LogFactory.d("test", "body" + gson.toJson(inPacketEntity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(inPacketEntity.getResponsehead()));
        if (this.baseActivity.praseResult(inPacketEntity)) {
            // The extra key is the simple class name of InPacketwithDrawInitBody, so the receiving
            // screen must read the body with that same key.
            this.fragment.startActivity(new Intent(this.fragment.context, WalletGetMoneyActivity.class).putExtra(InPacketwithDrawInitBody.class.getSimpleName(), inPacketEntity.getResponsebody()));
        }
    }
}
