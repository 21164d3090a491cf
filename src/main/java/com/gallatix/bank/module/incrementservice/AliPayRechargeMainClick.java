/*
 * Click handler that calls showPopup on the AliPayRechargeActivity it holds, opening that screen's
 * popup on each click.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class AliPayRechargeMainClick implements View.OnClickListener {
    final  AliPayRechargeActivity activity;

      AliPayRechargeMainClick(AliPayRechargeActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View arg0) {

        activity.showPopup();
    }
}
