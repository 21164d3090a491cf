/*
 * Receives the reply to the withdraw-init request sent by QuickStartActivity.requestWithdrawInit.
 * It closes the progress dialog and parses the reply under the outgoing entity's function name.
 * When the base activity accepts the result, it opens the wallet withdraw screen with the reply
 * body attached as an extra.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * A raw Response.Listener, so onResponse receives Object and the cast to String happens in
 * onResponse.
 */
class WithdrawResponseListener implements Response.Listener {

        final QuickStartActivity activity;
        final AppBaseActivity baseActivity;
        final OutPacketwithDrawInitEntity entity;

        WithdrawResponseListener(QuickStartActivity quickstartactivity, AppBaseActivity baseactivity, OutPacketwithDrawInitEntity outpacketwithdrawinitentity) {
                activity = quickstartactivity;
                baseActivity = baseactivity;
                entity = outpacketwithdrawinitentity;
        }

        @Override
        public void onResponse(Object response) {
                // The reply must be a String; any other type fails the cast before parsing.
                handleResponse((String) response);
        }

        public void handleResponse(String response) {
                // The dialog is dismissed before parsing, so it closes whether or not the result
                // is later accepted.
                baseActivity.dismissDialog();
                LogFactory.d("test", "response" + response);
                // The function name is taken from the request entity, so request and reply use the
                // same packet type. The returned object must be an InPacketwithDrawInitEntity for
                // this cast to succeed.
                InPacketwithDrawInitEntity inParse = (InPacketwithDrawInitEntity) baseActivity.getInPacketEntity(entity.getFunctionName(), response.toString());

                Gson gson = new Gson();
                LogFactory.d("test", "body" + gson.toJson(inParse.getResponsebody()));
                LogFactory.d("test", "head" + gson.toJson(inParse.getResponsehead()));

                // When praseResult returns false, no screen is opened here.
                if (baseActivity.praseResult(inParse)) {
                        // The extra key is the simple class name InPacketwithDrawInitBody, so the
                        // receiving screen must read the body under that same key.
                        Intent intent = new Intent(activity.mContext, WalletGetMoneyActivity.class).putExtra(InPacketwithDrawInitBody.class.getSimpleName(), inParse.getResponsebody());
                        activity.startActivity(intent);
                }
        }
}
