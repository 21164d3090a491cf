/*
 * Click handler that calls showPopup on the YiHaoDianRechargeActivity it holds, opening that
 * screen's popup on each click.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class YiHaoDianRechargeMainClick implements View.OnClickListener {

    final YiHaoDianRechargeActivity activity;

    YiHaoDianRechargeMainClick(YiHaoDianRechargeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPopup();
    }
}
