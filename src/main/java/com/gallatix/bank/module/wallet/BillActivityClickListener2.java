/*
 * A second click handler with the same action: any click calls showDeleteDialog on the
 * WalletBillActivity it was built with.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

class BillActivityClickListener2 implements View.OnClickListener {

    final WalletBillActivity activity;

    BillActivityClickListener2(WalletBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDeleteDialog();
    }
}
