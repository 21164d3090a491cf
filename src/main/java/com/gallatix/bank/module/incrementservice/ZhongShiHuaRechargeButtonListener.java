package com.gallatix.bank.module.incrementservice;

import android.view.View;

/**
 * This only forwards the click. The recharge logic lives in the activity's onRechargeButtonClick.
 */
class ZhongShiHuaRechargeButtonListener implements View.OnClickListener {
    final ZhongShiHuaRechargeActivity activity;
    ZhongShiHuaRechargeButtonListener(ZhongShiHuaRechargeActivity zhongShiHuaRechargeActivity) {
        this.activity=zhongShiHuaRechargeActivity;
    }
    @Override
    public void onClick(View v) {
        activity.onRechargeButtonClick();
    }
}
