/*
 * Opens the bill history screen from the JD or SuNing recharge page and passes the id of
 * IconNum1020 as the "KEY" extra.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconNum;

class JDorSuNingBillHistory1020Listener implements View.OnClickListener {
    final JDorSuNingRechargeActivity activity;

    JDorSuNingBillHistory1020Listener(JDorSuNingRechargeActivity jDorSuNingRechargeActivity) {
        this.activity = jDorSuNingRechargeActivity;
    }

    @Override
    public void onClick(View view) {
        // Appending "" turns the id into a String, so the history screen has to read "KEY" as a
        // string extra, not as an int.
        this.activity.startActivity(new Intent(this.activity.mContext, IncrementBillHisteryActivity.class).putExtra("KEY", IconNum.IconNum1020.getId() + ""));
    }
}
