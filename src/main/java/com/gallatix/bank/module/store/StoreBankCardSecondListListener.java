/*
 * Rebuilds the three card lists of StoreBankCardNewActivitySecond from a user bank-card list
 * reply. It then checks whether a card just added elsewhere is present, and if so offers to
 * authenticate it. The parsed body goes into the activity's static bankCardListBody. secondCards,
 * debitCards and noPayCards are each cleared and refilled from the same getBankCardList() result,
 * and each adapter is notified once its list is done. Last, the static
 * StoreAddCreditCardActivity.addedCardSeq is matched against the cards, and the first match
 * decides whether the add-card success dialog or a refusal toast is shown.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.List;

class StoreBankCardSecondListListener implements com.android.volley.Response.Listener {
    final StoreBankCardNewActivitySecond activity;
    final OutPacketuserBankCardListEntity requestEntity;

    StoreBankCardSecondListListener(StoreBankCardNewActivitySecond storebankcardnewactivitysecond, OutPacketuserBankCardListEntity outpacketuserbankcardlistentity) {
        this.activity = storebankcardnewactivitysecond;
        this.requestEntity = outpacketuserbankcardlistentity;
    }

    @Override
    public void onResponse(Object response) {
        handleListResponse((String) response);
    }

    public void handleListResponse(String response) {
        // The dialog is dismissed before parsing. On a failed result, all three lists keep their
        // old rows.
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketuserBankCardListEntity inPacketEntity = (InPacketuserBankCardListEntity) this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
        if (this.activity.praseResult(inPacketEntity)) {
            StoreBankCardNewActivitySecond.bankCardListBody = inPacketEntity.getResponsebody();
            // Every list below uses this same card list, so each tab starts from identical entries
            // and relies on the activity's add methods to shape them.
            List<BankCardListEntity> cardList = StoreBankCardNewActivitySecond.bankCardListBody.getBankCardList();
            ((ArrayList) this.activity.secondCards).removeAll(this.activity.secondCards);
            // secondCards was just emptied by calling removeAll on itself, and that cast needs an
            // ArrayList at runtime. Each card gets the body's auth type.
            if (cardList != null && cardList.size() > 0) {
                for (BankCardListEntity entity : cardList) {
                    this.activity.addSecondCard(entity, StoreBankCardNewActivitySecond.bankCardListBody.getAuthType());
                }
            }
            // An add-card row of type "05" always closes the list, even when there are no cards.
            this.activity.secondCards.add(new StoreBankCardAddLastItem(this.activity.mContext, "05"));
            this.activity.secondAdapter.notifyDataSetChanged();
            List<BankCardListEntity> cardList2 = StoreBankCardNewActivitySecond.bankCardListBody.getBankCardList();
            ((ArrayList) this.activity.debitCards).removeAll(this.activity.debitCards);
            // Counts entries whose getCardType() is "01". Example: types "02" and "02" give 0, so
            // a StoreLastItemProvider row is appended after those two cards; any "01" card
            // suppresses it.
            int alive = 0;
            if (cardList2 != null && cardList2.size() > 0) {
                for (BankCardListEntity entity2 : cardList2) {
                    this.activity.addDebitCard(entity2);
                    if (entity2.getCardType().equals("01")) {
                        alive++;
                    }
                }
            }
            if (alive == 0) {
                this.activity.debitCards.add(new StoreLastItemProvider(this.activity.mContext));
            }
            this.activity.debitAdapter.notifyDataSetChanged();
            List<BankCardListEntity> cardList3 = new ArrayList();
            cardList3 = StoreBankCardNewActivitySecond.bankCardListBody.getBankCardList();
            ((ArrayList) this.activity.noPayCards).removeAll(this.activity.noPayCards);
            // Every card is added to noPayCards with the fixed auth value "1".
            if (cardList3 != null && cardList3.size() > 0) {
                for (BankCardListEntity entity3 : cardList3) {
                    this.activity.addNoPayCard(entity3, "1");
                }
            }
            // The noPayCards list always ends with an add-card row of type "02".
            this.activity.noPayCards.add(new StoreBankCardAddLastItem(this.activity.mContext, "02"));
            this.activity.noPayAdapter.notifyDataSetChanged();
            // Any exception thrown in the lookup below is caught and discarded, for example one
            // from a null card field or a null list with a non-empty addedCardSeq. By that point
            // all three lists are already refreshed.
            try {
                // The lookup runs only when a card sequence was recorded by
                // StoreAddCreditCardActivity; an empty or missing one skips it.
                if (!ValueUtil.isStrEmpty(StoreAddCreditCardActivity.addedCardSeq)) {
                    for (BankCardListEntity b : cardList3) {
                        // An own card ("1") becomes selectedCard before the dialog opens, because
                        // the dialog's auth button reads selectedCard. Type "02" always passes "1"
                        // as the auth type; other types pass the body's getAuthType().
                        if (b.getCardSeq().equals(StoreAddCreditCardActivity.addedCardSeq) && b.getIsSelfCard().equals("1")) {
                            this.activity.selectedCard = b;
                            if (b.getType().equals("02")) {
                                this.activity.showAddCardSuccessDialog(b.getType(), "1");
                            } else {
                                this.activity.showAddCardSuccessDialog(b.getType(), StoreBankCardNewActivitySecond.bankCardListBody.getAuthType());
                            }
                            return;
                        } else if (b.getCardSeq().equals(StoreAddCreditCardActivity.addedCardSeq) && b.getIsSelfCard().equals("2") && StoreBankCardNewActivitySecond.bankCardListBody != null) {
                            if (StoreBankCardNewActivitySecond.bankCardListBody.getOpenShortcutFlag().equals("1")) {
                                this.activity.selectedCard = b;
                                if (b.getType().equals("02")) {
                                    this.activity.showAddCardSuccessDialog(b.getType(), "1");
                                    return;
                                } else {
                                    this.activity.showAddCardSuccessDialog(b.getType(), StoreBankCardNewActivitySecond.bankCardListBody.getAuthType());
                                    return;
                                }
                            } else {
                                // This toast tells the user that authenticating another person's
                                // card is not supported yet. Each branch returns, so only the
                                // first matching card is handled, and a list without a match shows
                                // nothing.
                                CommonUtils.showToast("暂不支持认证他人卡");
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
