/*
 * Copies the trimmed phone number into the activity and starts the recharge only when
 * validateInput accepts it together with the selected goodsId.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class ZhongShiHuaSubmitListener implements View.OnClickListener {
    final ZhongShiHuaRechargeActivity activity;
    ZhongShiHuaSubmitListener(ZhongShiHuaRechargeActivity zhongShiHuaRechargeActivity) {
        this.activity=zhongShiHuaRechargeActivity;
    }
    @Override
    public void onClick(View v) {
        // After trimming, whitespace-only input reaches validation as an empty string.
        activity.payeePhone = activity.phoneEditText.getText().toString().trim();
        if (activity.validateInput(activity.payeePhone, activity.goodsId)) {
            activity.submitRecharge();

        }
    }
}
