/*
 * Click handler that calls showPopup on the TianMaoRechargeActivity it holds, opening that
 * screen's popup.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class TianMaoRechargeMainClick implements View.OnClickListener {


    final TianMaoRechargeActivity activity;

    TianMaoRechargeMainClick(TianMaoRechargeActivity activity){

        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPopup();

    }
}
