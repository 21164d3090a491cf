package com.gallatix.bank.module.incrementservice;

import android.view.View;

/**
 * This only forwards the click. It opens the activity's goods selection popup.
 */
class ZhongShiHuaRechargeButtonListener implements View.OnClickListener {
    final ZhongShiHuaRechargeActivity activity;
    ZhongShiHuaRechargeButtonListener(ZhongShiHuaRechargeActivity zhongShiHuaRechargeActivity) {
        this.activity=zhongShiHuaRechargeActivity;
    }
    @Override
    public void onClick(View v) {
        activity.showPopup();
    }
}
