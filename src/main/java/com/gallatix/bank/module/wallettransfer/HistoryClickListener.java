/*
 * Title-bar action of the transfer entry screen: opens the bill history screen and passes the id
 * of IconNum1013, converted to a string, under the "KEY" extra.
 */
package com.gallatix.bank.module.wallettransfer;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.module.incrementservice.IncrementBillHisteryActivity;

class HistoryClickListener implements View.OnClickListener {

    private final WalletTransferActivity activity;

    HistoryClickListener(WalletTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity.mContext, IncrementBillHisteryActivity.class);
        intent1.putExtra("KEY", IconNum.IconNum1013.getId() + "");
        activity.startActivity(intent1);

    }
}
