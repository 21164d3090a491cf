/*
 * Click handler that opens LoanProductConfirm with the specification string captured at
 * construction, keyed by that class's simple name. It does the same as LoanConfirmDialog's right
 * button, without the dialog.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;

class ProductConfirmClickListener implements View.OnClickListener {
    final LoanMainActivity activity;
    final String specification;

    ProductConfirmClickListener(LoanMainActivity page, String specification) {
        this.activity = page;
        this.specification = specification;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, LoanProductConfirm.class);
        intent.putExtra(LoanProductConfirm.class.getSimpleName(), this.specification);
        activity.startActivity(intent);
    }
}
