/*
 * Opens the increment-service bill history screen for the IconNum1027 entry from the recharge
 * page.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconNum;

class ZhongShiHuaBillHistoryListener implements View.OnClickListener {
    final ZhongShiHuaRechargeActivity activity;
    ZhongShiHuaBillHistoryListener(ZhongShiHuaRechargeActivity zhongShiHuaRechargeActivity) {
        this.activity=zhongShiHuaRechargeActivity;
    }
    @Override
    public void onClick(View v) {
        // The id is sent under KEY as a String, made by concatenation, so the receiver must read a
        // string extra.
        activity.startActivity(new Intent(activity.mContext, IncrementBillHisteryActivity.class).putExtra("KEY",IconNum.IconNum1027.getId() + ""));

    }
}
