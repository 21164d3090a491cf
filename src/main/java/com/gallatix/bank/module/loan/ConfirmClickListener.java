package com.gallatix.bank.module.loan;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final LoanUserAgreementActivity activity;

    ConfirmClickListener(LoanUserAgreementActivity page) {
        this.activity = page;
    }

    public void onClick(View v) {
        // RESULT_OK (-1), with no data Intent attached.
        activity.setResult(-1);
        activity.finish();
    }
}
