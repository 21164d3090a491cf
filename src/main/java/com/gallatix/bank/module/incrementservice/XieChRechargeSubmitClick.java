/*
 * Copies the trimmed phoneInput text into the activity's payee. It then calls submitRecharge only
 * if validateInput accepts that payee together with the goodsId chosen earlier.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class XieChRechargeSubmitClick implements View.OnClickListener {



    final XieChRechargeActivity activity;

    XieChRechargeSubmitClick(XieChRechargeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.payee = activity.phoneInput.getText().toString().trim();
        if (activity.validateInput(activity.payee, activity.goodsId)) {
            activity.submitRecharge();
        }
    }


}
