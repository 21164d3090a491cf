/*
 * Volley listener for the user bank-card list request made from QuickCollectionAddQuotaActivity.
 * It closes the progress dialog and parses the raw response through the activity, using the
 * function name of the request entity. On a successful result it stores the body in the activity's
 * static bankCardListBody and shows a count of matching cards in bankCardAmountText.
 */
package com.gallatix.bank.module.quickcollection;

import java.util.Iterator;

import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.android.volley.Response;

class BankCardCountCallback implements Response.Listener {
    final QuickCollectionAddQuotaActivity activity;
    final OutPacketuserBankCardListEntity entity;

    BankCardCountCallback(final QuickCollectionAddQuotaActivity quickCollectionAddQuotaActivity, final OutPacketuserBankCardListEntity outPacketuserBankCardListEntity) {

        this.activity = quickCollectionAddQuotaActivity;
        this.entity = outPacketuserBankCardListEntity;
    }

    @Override
    public void onResponse(Object o) {
        // Volley hands the response over as Object; this listener expects the raw String body.
        handleBankCardListResponse((String) o);
    }

    public void handleBankCardListResponse(String obj) {
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + obj);
        InPacketuserBankCardListEntity entity = (InPacketuserBankCardListEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), obj.toString());
        if (activity.praseResult(entity)) {
            // A static field, so the card list outlives this callback and is shared by every
            // instance of the activity.
            QuickCollectionAddQuotaActivity.bankCardListBody = entity.getResponsebody();
            // count the cards of type "05" whose shortcut flag is "02"
            int i = 0;
            Iterator<BankCardListEntity> it = QuickCollectionAddQuotaActivity.bankCardListBody.getBankCardList().iterator();
            while (it.hasNext()) {
                BankCardListEntity bankCard = it.next();
                if (bankCard.getType().equals("05") && bankCard.getIsShortcut().equals("02")) {
                    i++;
                }
            }
            // The count is written with a fixed suffix, for example three matching cards give "3"
            // plus that suffix; when praseResult fails nothing is written, so the previous text
            // stays.
            this.activity.bankCardAmountText.setText(i + "\u5f20");
        }
    }
}
