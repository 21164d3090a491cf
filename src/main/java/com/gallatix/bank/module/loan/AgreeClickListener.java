package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;

/**
 * Returns a result to the caller that marks the agreement as accepted.
 */
class AgreeClickListener implements View.OnClickListener {
    final LoanUserAgreementActivity activity;

    AgreeClickListener(LoanUserAgreementActivity page) {
        this.activity = page;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("return_data", "agree");
        // -1 is Activity.RESULT_OK. The caller reads "return_data" = "agree".
        activity.setResult(-1, intent);
        activity.finish();
    }
}
