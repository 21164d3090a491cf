/*
 * Handles a successful card-list response for CreditCardRepayListActivity. The raw string is
 * decoded using the request's function name and checked by the activity. The body is then cached
 * in the activity's static field. Its cards are rebuilt into the activity's adapter list through
 * addCardFromEntity before the adapter redraws.
 */
package com.gallatix.bank.module.creditcardrepayment;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;
import java.util.List;

class BankCardListListener implements Response.Listener {

    final CreditCardRepayListActivity activity;
    final OutPacketuserBankCardListEntity requestEntity;

    BankCardListListener(CreditCardRepayListActivity activity, OutPacketuserBankCardListEntity out) {
        this.activity = activity;
        requestEntity = out;
    }

    @Override
    public void onResponse(Object obj) {
		// Volley passes the body as Object, and a non-String value would throw ClassCastException
		// at this cast.
		parseCardListResponse((String) obj);
    }

    public void parseCardListResponse(String response) {
    	activity.dismissDialog();
    	LogFactory.d("test", "response"+(String)response);
    	InPacketuserBankCardListEntity inEntity = (InPacketuserBankCardListEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
    	// Only a result the activity accepts touches the cache or the list; otherwise the cards
    	// already shown stay as they were.
    	if(activity.praseResult(inEntity)){
    		CreditCardRepayListActivity.cachedCardListBody = inEntity.getResponsebody();
    		List<BankCardListEntity> sllowcards;

    		sllowcards = new ArrayList<BankCardListEntity>();
            sllowcards = CreditCardRepayListActivity.cachedCardListBody.getBankCardList();
            // Clears the list in place, so the adapter, which was built on this same list, sees
            // the new contents.
            activity.adapterCards.removeAll(activity.adapterCards);
            if (sllowcards != null && sllowcards.size() > 0) {
                for (BankCardListEntity card : sllowcards) {
                	activity.addCardFromEntity(card);
                }
            }
            activity.cardAdapter.notifyDataSetChanged();
    	}
    }
}
