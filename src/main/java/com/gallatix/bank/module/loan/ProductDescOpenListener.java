/*
 * Click handler that opens LoanProductDesc with the specification from the shared static loanInit.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;

class ProductDescOpenListener implements View.OnClickListener {
    final LoanMainActivity activity;

    ProductDescOpenListener(LoanMainActivity page) {
        this.activity = page;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, LoanProductDesc.class);
        // loanInit must already be set, because it is read here with no null check.
        intent.putExtra(LoanProductDesc.class.getSimpleName(), LoanMainActivity.loanInit.getSpecification());
        activity.startActivity(intent);
    }
}
