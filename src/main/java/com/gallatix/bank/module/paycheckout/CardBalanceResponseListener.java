/*
 * Handles the server reply to a card-balance query. After the progress dialog is dismissed and the
 * reply is parsed through the activity, a successful result is logged and shown as a text dialog.
 * That dialog's button finishes MposPayActivity through FinishClickListener. A failed result
 * produces nothing here beyond what praseResult itself does.
 */
package com.gallatix.bank.module.paycheckout;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhcardbalance.InPacketcardBalanceEntity;
import com.gallatix.bank.entity.transcode.ejyhcardbalance.OutPacketcardBalanceEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;

class CardBalanceResponseListener implements Response.Listener {
    final MposPayActivity activity;
    final OutPacketcardBalanceEntity request;

    CardBalanceResponseListener(MposPayActivity activity, OutPacketcardBalanceEntity request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketcardBalanceEntity inPacketcardBalanceEntity = (InPacketcardBalanceEntity)this.activity.getInPacketEntity(this.request.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if(((Boolean)this.activity.praseResult(inPacketcardBalanceEntity)).booleanValue()) {
            LogFactory.d("test", "body" + gson.toJson(inPacketcardBalanceEntity.getResponsebody()));
            LogFactory.d("test", "head" + gson.toJson(inPacketcardBalanceEntity.getResponsehead()));
            // Builds four newline-terminated label and value lines: card number, bank name,
            // balance and query time. The balance is formatted by MoneyUtil.showMoneyWithPoint
            // with the currency unit appended.
            String showContent = "卡号:" + inPacketcardBalanceEntity.getResponsebody().getCardNo() + "\n" + "银行名称:" + inPacketcardBalanceEntity.getResponsebody().getBankName() + "\n" + "余额:" + MoneyUtil.showMoneyWithPoint(inPacketcardBalanceEntity.getResponsebody().getBalance()) + "元" + "\n" + "查询时间:" + inPacketcardBalanceEntity.getResponsebody().getQueryTime() + "\n";
            // FinishClickListener keeps a reference to this listener so it can reach the activity
            // it finishes.
            this.activity.showBalanceQueryResultDialog(showContent, new FinishClickListener(this));
        }

    }
}
