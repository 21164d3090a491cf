/*
 * Turns the user bank-card list reply into the two card lists of StoreBankCardNoWuKaActivity. The
 * parsed response body is stored in the activity's static bankCardListBody. Then secondCards and
 * debitCards are each cleared and rebuilt from the same getBankCardList() result, and each adapter
 * is notified once its list is filled.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;
import java.util.List;

class StoreBankCardNoWuKaListListener implements com.android.volley.Response.Listener {
    final StoreBankCardNoWuKaActivity activity;
    final OutPacketuserBankCardListEntity requestEntity;

    StoreBankCardNoWuKaListListener(StoreBankCardNoWuKaActivity storebankcardnowukaactivity, OutPacketuserBankCardListEntity outpacketuserbankcardlistentity) {
        this.activity = storebankcardnowukaactivity;
        this.requestEntity = outpacketuserbankcardlistentity;
    }

    @Override
    public void onResponse(Object response) {
        handleListResponse((String) response);
    }

    public void handleListResponse(String response) {
        // The dialog is dismissed before parsing. If praseResult fails, both lists keep their old
        // rows and bankCardListBody is not replaced.
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketuserBankCardListEntity inPacketEntity = (InPacketuserBankCardListEntity) this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
        if (this.activity.praseResult(inPacketEntity)) {
            StoreBankCardNoWuKaActivity.bankCardListBody = inPacketEntity.getResponsebody();
            List<BankCardListEntity> cardList1 = StoreBankCardNoWuKaActivity.bankCardListBody.getBankCardList();
            // Both variables hold the result of the same getter call on the same body, so both
            // tabs are built from the same card entries.
            List<BankCardListEntity> cardList2 = StoreBankCardNoWuKaActivity.bankCardListBody.getBankCardList();
            ((ArrayList) this.activity.secondCards).removeAll(this.activity.secondCards);
            // secondCards was just emptied by calling removeAll on itself, and that cast needs the
            // list to be an ArrayList at runtime. A null or empty card list leaves only the
            // add-card row.
            if (cardList2 != null && cardList2.size() > 0) {
                for (BankCardListEntity entity : cardList2) {
                    this.activity.addSecondCard(entity, StoreBankCardNoWuKaActivity.bankCardListBody.getAuthType());
                }
            }
            // The add-card row of type "05" is always appended after every card.
            this.activity.secondCards.add(new StoreBankCardAddLastItem(this.activity.mContext, "05"));
            this.activity.secondAdapter.notifyDataSetChanged();
            ((ArrayList) this.activity.debitCards).removeAll(this.activity.debitCards);
            // Counts entries whose getCardType() is "01". Example: types "01", "02", "01" give 2,
            // so no placeholder is added; a list holding only "02" gives 0, so a
            // StoreLastItemProvider row follows the cards.
            int alive = 0;
            if (cardList1 != null && cardList1.size() > 0) {
                for (BankCardListEntity entity2 : cardList1) {
                    this.activity.addDebitCard(entity2);
                    // Each entity's getCardType() must be non-null here, or equals throws.
                    if (entity2.getCardType().equals("01")) {
                        alive++;
                    }
                }
            }
            if (alive == 0) {
                this.activity.debitCards.add(new StoreLastItemProvider(this.activity.mContext));
            }
            this.activity.debitAdapter.notifyDataSetChanged();
        }
    }
}
