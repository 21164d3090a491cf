/*
 * Click handler on the LianTong recharge screen that opens IncrementBillHisteryActivity, passing
 * the Ddf21 grid entry's string id under the extra "KEY".
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.me.GridMenuEntity;
import com.gallatix.bank.module.incrementservice.IncrementBillHisteryActivity;

class LianTongBillHistoryDdf21Listener implements View.OnClickListener {
   final PhoneLianTongRechargeActivity activity;
   LianTongBillHistoryDdf21Listener(PhoneLianTongRechargeActivity activity){
        this.activity = activity;
   }
    @Override
    public void onClick(View v) {
        // Appending "" turns the id into a String whatever getStrId returns, so the extra is
        // always stored as a string.
        activity.startActivity(
                new Intent(activity.mContext, IncrementBillHisteryActivity.class).putExtra("KEY", GridMenuEntity.Ddf21.getStrId() + ""));

    }
}
