/*
 * Handles the bank card list reply for StoreBankCardActivity: dismisses the dialog, parses the
 * text, and if the activity accepts the result, empties cardInfos, passes each returned card to
 * addCardItem and redraws the adapter.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.InPacketgetBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.OutPacketgetBankCardListEntity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.Iterator;
import java.util.List;

class BankCardListResponseListener
    implements Response.Listener
{

    final OutPacketgetBankCardListEntity packet;
    final StoreBankCardActivity activity;

    BankCardListResponseListener(StoreBankCardActivity storebankcardactivity, OutPacketgetBankCardListEntity outpacketgetbankcardlistentity)
    {
        super();
        activity = storebankcardactivity;
        packet = outpacketgetbankcardlistentity;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleBankCardList((String)obj);
    }

    public void handleBankCardList(String s)
    {
        activity.dismissDialog();
        LogFactory.d("test", (new StringBuilder()).append("response").append(s).toString());
        InPacketgetBankCardListEntity inpacketgetbankcardlistentity = (InPacketgetBankCardListEntity)activity.getInPacketEntity(packet.getFunctionName(), s.toString());
        if (activity.praseResult(inpacketgetbankcardlistentity))
        {
            List list = inpacketgetbankcardlistentity.getResponsebody().getBankCardList();
            // Cleared before the null check, so a null or empty card list leaves the screen
            // showing no cards.
            activity.cardInfos.removeAll(activity.cardInfos);
            if (list != null && list.size() > 0)
            {
                Iterator iterator = list.iterator();
                // Entries go to addCardItem in the order of the reply; how each ends up in
                // cardInfos is decided by that method.
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    BankCardListEntity bankcardlistentity = (BankCardListEntity)iterator.next();
                    activity.addCardItem(bankcardlistentity);
                } while (true);
            }
            // Runs even when nothing was added, so an emptied list is redrawn as empty.
            activity.cardAdapter.notifyDataSetChanged();
        }
    }
}
