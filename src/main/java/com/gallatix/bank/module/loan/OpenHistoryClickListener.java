/*
 * Click handler on the loan main page that opens the LoanHistory list, using the activity's
 * mContext for the Intent.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;

class OpenHistoryClickListener implements View.OnClickListener {
    final LoanMainActivity activity;

    OpenHistoryClickListener(LoanMainActivity page) {
        this.activity = page;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity.mContext, LoanHistory.class));
    }
}
