/*
 * Click handler that calls showPopup on the XieChRechargeActivity it holds, opening that screen's
 * popup.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class XieChRechargeMainClick implements View.OnClickListener {
    final  XieChRechargeActivity activity;

    XieChRechargeMainClick(XieChRechargeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
          activity.showPopup();
    }
}
