/*
 * Click handler on the YiDong recharge screen that opens IncrementBillHisteryActivity, passing
 * IconNum1017's id under the extra "KEY".
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.module.incrementservice.IncrementBillHisteryActivity;

class YiDongBillHistory1017Listener implements View.OnClickListener {
  final   PhoneYiDongRechargeActivity activity;
    YiDongBillHistory1017Listener(PhoneYiDongRechargeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Appending "" turns the id into a String whatever getId returns, so the extra is always
        // stored as a string.
        activity.startActivity(
                new Intent(activity.mContext, IncrementBillHisteryActivity.class).putExtra("KEY", IconNum.IconNum1017.getId() + ""));

    }
}
