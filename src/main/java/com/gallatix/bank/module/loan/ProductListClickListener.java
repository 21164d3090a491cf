/*
 * Click handler on the loan main page that opens LoanProductList with no extras, using the
 * activity's mContext.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;

class ProductListClickListener implements View.OnClickListener {
    final LoanMainActivity activity;

    ProductListClickListener(LoanMainActivity page) {
        this.activity = page;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity.mContext, LoanProductList.class));
    }
}
