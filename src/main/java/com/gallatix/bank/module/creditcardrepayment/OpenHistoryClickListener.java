/*
 * Title-bar button listener for CreditCardRepayListActivity. It starts
 * CreditCardRepayHistoryActivity from the activity's mContext without passing any extras.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.content.Intent;
import android.view.View;

class OpenHistoryClickListener implements View.OnClickListener {
    final CreditCardRepayListActivity activity;

    OpenHistoryClickListener(CreditCardRepayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.startActivity(new Intent(activity.mContext, CreditCardRepayHistoryActivity.class));

    }
}
