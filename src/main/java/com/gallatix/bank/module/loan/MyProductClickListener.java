/*
 * Click handler that opens LoanMyProduct from the shared static loanInit. It passes the status,
 * status description and application number, and it does nothing until loanInit is set.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;

class MyProductClickListener implements View.OnClickListener {
    final LoanMainActivity activity;

    MyProductClickListener(LoanMainActivity page) {
        this.activity = page;
    }

    public void onClick(View v) {
        if (LoanMainActivity.loanInit != null) {
            Intent intent = new Intent(activity, LoanMyProduct.class);
            intent.putExtra(LoanMyProduct.class.getSimpleName(), LoanMainActivity.loanInit.getStatus());
            // Keys are the class simple name for status, plus "2" for the description and "1" for
            // the application number.
            intent.putExtra(LoanMyProduct.class.getSimpleName() + "2", LoanMainActivity.loanInit.getStatusDesc());
            intent.putExtra(LoanMyProduct.class.getSimpleName() + "1", LoanMainActivity.loanInit.getApplyNo());
            activity.startActivity(intent);
        }
    }
}
