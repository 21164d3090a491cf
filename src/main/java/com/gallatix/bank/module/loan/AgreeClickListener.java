/*
 * Click handler that closes the agreement page with RESULT_OK and an Intent whose "return_data"
 * extra is "agree".
 */
package com.gallatix.bank.module.loan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AgreeClickListener implements View.OnClickListener {
    final LoanUserAgreementActivity activity;

    AgreeClickListener(LoanUserAgreementActivity page) {
        this.activity = page;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("return_data", "agree");
        // The caller reads "return_data" = "agree".
        activity.setResult(Activity.RESULT_OK, intent);
        // setResult must come before finish() for the result to reach the caller.
        activity.finish();
    }
}
