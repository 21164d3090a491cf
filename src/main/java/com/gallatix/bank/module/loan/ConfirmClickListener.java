/*
 * Click handler that ends the agreement page and reports plain success to the activity that
 * started it for a result.
 */
package com.gallatix.bank.module.loan;

import android.app.Activity;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final LoanUserAgreementActivity activity;

    ConfirmClickListener(LoanUserAgreementActivity page) {
        this.activity = page;
    }

    public void onClick(View v) {
        // RESULT_OK, with no data Intent attached.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
