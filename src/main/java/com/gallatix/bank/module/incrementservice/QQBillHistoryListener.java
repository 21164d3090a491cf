/*
 * Opens the bill history screen from the QQ recharge page and passes the id of IconNum1019 as the
 * "KEY" extra.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconNum;

class QQBillHistoryListener implements View.OnClickListener {
    final QQRechargeActivity activity;

    QQBillHistoryListener(QQRechargeActivity qQRechargeActivity) {
        this.activity = qQRechargeActivity;
    }

    @Override
    public void onClick(View view) {
        // Appending "" makes the id a String, so the history screen must read "KEY" as a string
        // extra.
        this.activity.startActivity(new Intent(this.activity.mContext, IncrementBillHisteryActivity.class).putExtra("KEY", IconNum.IconNum1019.getId() + ""));
    }
}
