/*
 * Opens CreditCardRepayActivity for the tapped card. It passes the card's org number, number,
 * holder, type and sequence as string extras read from the activity's adapterCards.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RepayCardItemClickListener implements AdapterView.OnItemClickListener {
	final CreditCardRepayListActivity activity;
    RepayCardItemClickListener(CreditCardRepayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) 
    {
        // position indexes adapterCards directly, which matches the rows because that list is the
        // one cardAdapter displays.
        String orgno = activity.adapterCards.get(position).getOrgNo();
        String cradnumber = activity.adapterCards.get(position).getBankNumber();
        String cardname = activity.adapterCards.get(position).getCardHolder();
        String cardSeq = activity.adapterCards.get(position).getCardSeq();
        String cardType = activity.adapterCards.get(position).getBankCardType();

        // getBankNumber is sent under the key "cardNumber" and getCardHolder under "cardName".
        activity.startActivity(new Intent(activity.mContext, CreditCardRepayActivity.class)
                .putExtra("orgNo", orgno)
                .putExtra("cardNumber", cradnumber)
                .putExtra("cardName", cardname)
                .putExtra("cardType", cardType)
                .putExtra("cardSeq", cardSeq)
        );
    }
}
