/*
 * Click handler that calls showPopup on the SuNingRechargeActivity it holds, opening that screen's
 * popup.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class SuNingRechargeMainClick implements View.OnClickListener {
    final  SuNingRechargeActivity activity;

    SuNingRechargeMainClick(SuNingRechargeActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.showPopup();

    }
}
