/*
 * Click handler that opens WalletBillActivity's delete dialog through showDeleteDialog, whichever
 * view was clicked.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

class BillActivityClickListener implements View.OnClickListener {

    final WalletBillActivity activity;

    BillActivityClickListener(WalletBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDeleteDialog();
    }
}
