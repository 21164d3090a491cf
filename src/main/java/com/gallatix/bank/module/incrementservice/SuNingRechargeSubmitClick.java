/*
 * Copies the trimmed phone field text into the activity's payeeId. It then calls submitRecharge
 * only if validateInput accepts that payeeId together with the goodsId chosen earlier.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class SuNingRechargeSubmitClick implements View.OnClickListener {


    final SuNingRechargeActivity activity;

    SuNingRechargeSubmitClick(SuNingRechargeActivity activity){

        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.payeeId = activity.phoneEdit.getText().toString().trim();
        if (activity.validateInput(activity.payeeId, activity.goodsId)) {
            activity.submitRecharge();
        }
    }

}
