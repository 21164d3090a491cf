/*
 * Forwards a tap on the details screen's submit button to submitTransfer, which runs the checks
 * and sends the transfer.
 */
package com.gallatix.bank.module.wallettransfer;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    private final WalletTransferDetailsActivity activity;

    ConfirmClickListener(WalletTransferDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitTransfer();
    }
}
