/*
 * Opens the increment-service bill history screen for the IconNum1021 entry from the recharge
 * page.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconNum;

class YiHaoDianBillHistoryListener implements View.OnClickListener {
    final YiHaoDianRechargeActivity activity;
    YiHaoDianBillHistoryListener(YiHaoDianRechargeActivity yiHaoDianRechargeActivity) {
        this.activity=yiHaoDianRechargeActivity;
    }
    @Override
    public void onClick(View v) {
        // The id is sent under KEY as a String, made by concatenation, so the receiver must read a
        // string extra.
        activity.startActivity(new Intent(activity.mContext, IncrementBillHisteryActivity.class).putExtra("KEY",IconNum.IconNum1021.getId() + ""));


    }
}
