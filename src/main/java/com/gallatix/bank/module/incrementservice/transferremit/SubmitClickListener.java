/*
 * Collects the transfer form on tap. It trims the six input fields, stores them on the activity,
 * and calls submitTransfer only if validateInput accepts all six values.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final TransferRemitActivity activity;

    SubmitClickListener(TransferRemitActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Trimming turns input made only of spaces into an empty string before validation.
        this.activity.payeeAccount = this.activity.cardNoInput.getText().toString().trim();
        this.activity.payeeBankName = this.activity.cardNoAckInput.getText().toString().trim();
        this.activity.payeeName = this.activity.cardNameInput.getText().toString().trim();
        this.activity.amount = this.activity.amountInput.getText().toString().trim();
        this.activity.payAmount = this.activity.amountAckInput.getText().toString().trim();
        this.activity.notifier = this.activity.noticePhoneInput.getText().toString().trim();
        // The fields keep the new values even when validation fails and nothing is submitted.
        if (this.activity.validateInput(this.activity.payeeAccount, this.activity.payeeBankName, this.activity.payeeName, this.activity.amount, this.activity.payAmount, this.activity.notifier)) {
            this.activity.submitTransfer();
        }
    }
}
