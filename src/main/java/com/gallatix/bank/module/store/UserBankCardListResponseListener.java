/*
 * Handles the user card list reply for StoreBankCardNewActivity. An accepted reply is kept in the
 * activity's static userCardListBody, and its card list fills two lists: cards through
 * addCardItem, plus an add-card entry when no card has type "01", and newCards through
 * addCreditCardItem, ending with an add entry for "02". Then, if
 * StoreAddCreditCardActivity.addedCardSeq is set, the matching card can open the card-added
 * dialog.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class UserBankCardListResponseListener
    implements Response.Listener
{

    final OutPacketuserBankCardListEntity packet;
    final StoreBankCardNewActivity activity;

    UserBankCardListResponseListener(StoreBankCardNewActivity storebankcardnewactivity, OutPacketuserBankCardListEntity outpacketuserbankcardlistentity)
    {
        super();
        activity = storebankcardnewactivity;
        packet = outpacketuserbankcardlistentity;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleUserCardList((String)obj);
    }

    public void handleUserCardList(String s)
    {
        // The dialog closes before parsing, so it closes whether or not the result is accepted.
        activity.dismissDialog();
        LogFactory.d("test", (new StringBuilder()).append("response").append(s).toString());
        InPacketuserBankCardListEntity inpacketuserbankcardlistentity = (InPacketuserBankCardListEntity)activity.getInPacketEntity(packet.getFunctionName(), s.toString());
        if (activity.praseResult(inpacketuserbankcardlistentity))
        {
            // Stored in a static field, so the body outlives this activity instance and stays
            // readable by other code.
            com.gallatix.bank.module.store.StoreBankCardNewActivity.userCardListBody = inpacketuserbankcardlistentity.getResponsebody();
            List list = com.gallatix.bank.module.store.StoreBankCardNewActivity.userCardListBody.getBankCardList();
            activity.cards.removeAll(activity.cards);
            int debitCount = 0;
            if (list != null && list.size() > 0)
            {
                Iterator iterator = list.iterator();
                while (iterator.hasNext())
                {
                    BankCardListEntity bankcardlistentity1 = (BankCardListEntity)iterator.next();
                    activity.addCardItem(bankcardlistentity1);
                    if (bankcardlistentity1.getCardType().equals("01"))
                    {
                        debitCount++;
                    }
                }
            }
            // Example: a reply holding only type "02" cards leaves debitCount at 0, so a
            // StoreLastItemProvider is appended as the last item; a single "01" card prevents it.
            if (debitCount == 0)
            {
                activity.cards.add(new StoreLastItemProvider(activity.mContext));
            }
            activity.cardAdapter.notifyDataSetChanged();
            new ArrayList();
            // Reads the same stored body again; every card, whatever its type, goes to
            // addCreditCardItem along with the body's auth type.
            List list1 = com.gallatix.bank.module.store.StoreBankCardNewActivity.userCardListBody.getBankCardList();
            activity.newCards.removeAll(activity.newCards);
            if (list1 != null && list1.size() > 0)
            {
                Iterator iterator1 = list1.iterator();
                while (iterator1.hasNext()) 
                {
                    BankCardListEntity bankcardlistentity = (BankCardListEntity)iterator1.next();
                    activity.addCreditCardItem(bankcardlistentity, com.gallatix.bank.module.store.StoreBankCardNewActivity.userCardListBody.getAuthType());
                }
            }
            // Appended on every accepted reply, so newCards holds at least this entry afterwards.
            activity.newCards.add(new StoreBankCardAddLastItem(activity.mContext, "02"));
            activity.newCardAdapter.notifyDataSetChanged();
            try
            {
                // Runs only when StoreAddCreditCardActivity has left a card sequence set; nothing
                // here clears it, so each later reload repeats the check.
                if (!ValueUtil.isStrEmpty(StoreAddCreditCardActivity.addedCardSeq))
                {
                    Iterator iterator2 = list1.iterator();
                    while (iterator2.hasNext())
                    {
                        BankCardListEntity bankcardlistentity2 = (BankCardListEntity)iterator2.next();
                        // For a card whose sequence matches, self flag "1" shows the added dialog
                        // with that card. Flag "2" shows the dialog only when openShortcutFlag is
                        // "1" and otherwise shows a toast, and either way the loop ends there. A
                        // matching card with any other flag is passed over and the search
                        // continues.
                        if (bankcardlistentity2.getCardSeq().equals(StoreAddCreditCardActivity.addedCardSeq) && bankcardlistentity2.getIsSelfCard().equals("1"))
                        {
                            activity.cardEntity = bankcardlistentity2;
                            activity.showCreditCardAddedDialog();
                            return;
                        }
                        if (bankcardlistentity2.getCardSeq().equals(StoreAddCreditCardActivity.addedCardSeq) && bankcardlistentity2.getIsSelfCard().equals("2") && com.gallatix.bank.module.store.StoreBankCardNewActivity.userCardListBody != null)
                        {
                            if (com.gallatix.bank.module.store.StoreBankCardNewActivity.userCardListBody.getOpenShortcutFlag().equals("1"))
                            {
                                activity.cardEntity = bankcardlistentity2;
                                activity.showCreditCardAddedDialog();
                                return;
                            } else
                            {
                                CommonUtils.showToast("\u6682\u4E0D\u652F\u6301\u8BA4\u8BC1\u4ED6\u4EBA\u5361");
                                return;
                            }
                        }
                    }
                }
            }
            catch (Exception exception)
            {
                // incomplete card data is ignored here
            }
        }
    }
}
