/*
 * Handles the bank-card list response on the withdrawal screen. The raw response string is parsed
 * through the activity into an in-packet entity, checked with praseResult, and the returned cards
 * are counted by type. When no card has type "01", a GetMoneyNoCardDialog is shown. That dialog's
 * right button opens the add-card screen through this callback's activity field.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.List;

/**
 * Callback for userBankCardList; shows no-card dialog if none
 */
class GetMoneyBankCardCallback implements Response.Listener {
    final StoreGetMoneyActivity activity;
    /**
     * The out-packet used for the request; only its function name is read here, to pick how the
     * response string is parsed.
     */
    final OutPacketuserBankCardListEntity entity;

    GetMoneyBankCardCallback(StoreGetMoneyActivity activity,
                            OutPacketuserBankCardListEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object t) {
        String s = (String) t;
        handleResponse(s);
    }

    public void handleResponse(String s) {
        LogFactory.d("test", "response" + s);
        InPacketuserBankCardListEntity inPacketEntity = (InPacketuserBankCardListEntity) activity
                .getInPacketEntity(entity.getFunctionName(), s.toString());
        if (activity.praseResult(inPacketEntity)) {
            List<BankCardListEntity> bankCardList = inPacketEntity
                    .getResponsebody().getBankCardList();
            // Only cards whose type is "01" are counted. A null or empty list leaves the count at
            // zero. A list whose cards have types "02" and "03" also gives zero and shows the
            // dialog.
            int cardNum = 0;
            if (bankCardList != null && bankCardList.size() > 0) {
                for (BankCardListEntity bankCardListEntity : bankCardList) {
                    if (bankCardListEntity.getCardType().equals("01")) {
                        cardNum++;
                    }
                }
            }
            if (cardNum == 0) {
                // The dialog is given this callback so it can reach the activity later. When
                // praseResult rejects the response, no dialog is shown.
                new GetMoneyNoCardDialog(this, activity.mContext,
                        "\u63d0\u793a",
                        "\u8bf7\u5148\u6dfb\u52a0\u53d6\u73b0\u50a8\u84c4\u5361",
                        "\u53d6\u6d88",
                        "\u53bb\u7ed1\u5361")
                        .show();
            }
        }
    }
}
