/*
 * Handles the entry screen's submit button: trims the payee, confirmation and notice inputs, lets
 * validateInput show the first problem as a toast, and starts the account query only when all
 * checks pass.
 */
package com.gallatix.bank.module.wallettransfer;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    private final WalletTransferActivity activity;

    SubmitClickListener(WalletTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phoneNumber = activity.phoneEdit.getText().toString().trim();
        String phoneNumberConfirm = activity.phoneAckEdit.getText().toString().trim();
        String notice = activity.noticeEdit.getText().toString().trim();
        if (!activity.validateInput(phoneNumber, phoneNumberConfirm, notice)) {
            return;
        }

        activity.queryAccount();
    }
}
