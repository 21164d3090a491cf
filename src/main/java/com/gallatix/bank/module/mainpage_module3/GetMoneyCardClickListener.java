/*
 * Opens UserGetMoneyCardNewActivity from the given activity only when that activity's checkLogin()
 * returns true; a false result makes the click do nothing here.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.user.UserGetMoneyCardNewActivity;

class GetMoneyCardClickListener implements View.OnClickListener {
    final AbsContentActivityModuleThree activity;

    GetMoneyCardClickListener(AbsContentActivityModuleThree activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkLogin()) {
            activity.startActivity(new Intent(activity, UserGetMoneyCardNewActivity.class));
        }
    }
}
