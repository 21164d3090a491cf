/*
 * Click handler that calls submitRecharge directly, without the input reading or validateInput
 * check that the pay button does.
 */
package com.gallatix.bank.module.phonerecharge;

import android.view.View;

class DianXinSubmitClickListener implements View.OnClickListener {
   final PhoneDianXinRechargeActivity activity;
   DianXinSubmitClickListener (PhoneDianXinRechargeActivity activity){
        this.activity = activity;
   }
    @Override
    public void onClick(View v) {
       activity.submitRecharge();
    }
}
