package com.gallatix.bank.module.incrementservice.transferremit;

import android.view.View;

/**
 * On tap, reads the six form fields and submits only when the activity's validation accepts all
 * six values.
 */
class SubmitClickListener implements View.OnClickListener {
    final TransferRemitActivity activity;

    SubmitClickListener(TransferRemitActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Values are trimmed before validation, so a field holding only spaces arrives as an empty
        // string.
        this.activity.firstValue = this.activity.firstEdit.getText().toString().trim();
        this.activity.secondValue = this.activity.secondEdit.getText().toString().trim();
        this.activity.thirdValue = this.activity.thirdEdit.getText().toString().trim();
        this.activity.amountValue = this.activity.amountEdit.getText().toString().trim();
        this.activity.fifthValue = this.activity.fifthEdit.getText().toString().trim();
        this.activity.sixthValue = this.activity.sixthEdit.getText().toString().trim();
        if (this.activity.validateInput(this.activity.firstValue, this.activity.secondValue, this.activity.thirdValue, this.activity.amountValue, this.activity.fifthValue, this.activity.sixthValue)) {
            this.activity.submitTransfer();
        }
    }
}
