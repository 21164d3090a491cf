/*
 * Opens the increment-service bill history screen from the recharge page, tagged with the
 * IconNum1022 id.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconNum;

class AliPayBillHistoryListener implements View.OnClickListener {
    final AliPayRechargeActivity activity;
    AliPayBillHistoryListener(AliPayRechargeActivity aliPayRechargeActivity) {
        this.activity=aliPayRechargeActivity;
    }
    @Override
    public void onClick(View v) {
        // The id becomes a String through concatenation, so the bill history screen must read KEY
        // as a string extra.
        activity.startActivity(new Intent(activity.mContext, IncrementBillHisteryActivity.class).putExtra("KEY",IconNum.IconNum1022.getId() + ""));

    }
}
