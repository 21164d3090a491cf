/*
 * Opens the bill history screen when its view is tapped, passing the id of IconNum1012 under the
 * extra key "KEY".
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconNum;

class BillHistoryClickListener implements View.OnClickListener {
    final TransferRemitActivity activity;

    BillHistoryClickListener(TransferRemitActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        // Concatenating with "" turns the numeric id into a String extra.
        this.activity.startActivity(new Intent(this.activity.mContext, TransferRemitBillHisteryActivity.class).putExtra("KEY", IconNum.IconNum1012.getId() + ""));
    }
}
