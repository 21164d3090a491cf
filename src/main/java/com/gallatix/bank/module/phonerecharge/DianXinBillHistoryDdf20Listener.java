/*
 * Click handler on the DianXin recharge screen that opens IncrementBillHisteryActivity, passing
 * the Ddf20 grid entry's string id under the extra "KEY".
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.me.GridMenuEntity;
import com.gallatix.bank.module.incrementservice.IncrementBillHisteryActivity;

class DianXinBillHistoryDdf20Listener implements View.OnClickListener {
   final PhoneDianXinRechargeActivity activity;
   DianXinBillHistoryDdf20Listener(PhoneDianXinRechargeActivity activity){
        this.activity = activity;
   }
    @Override
    public void onClick(View v) {
        // Appending "" turns the id into a String whatever getStrId returns, so the extra is
        // always stored as a string.
        activity.startActivity(
                new Intent(activity.mContext, IncrementBillHisteryActivity.class).putExtra("KEY", GridMenuEntity.Ddf20.getStrId() + ""));

    }
}
