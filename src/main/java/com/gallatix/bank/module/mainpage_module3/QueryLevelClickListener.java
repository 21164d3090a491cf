/*
 * For a logged-in user, a click opens the membership level query screen.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.even.QueryLevelActivity;

/**
 * 会员等级
 */
class QueryLevelClickListener implements View.OnClickListener {

    private final AbsContentActivityModuleThree activity;

    QueryLevelClickListener(final AbsContentActivityModuleThree activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When checkLogin returns false, no screen is opened.
        if (activity.checkLogin()) {
            Intent intent = new Intent(activity, QueryLevelActivity.class);
            activity.startActivity(intent);
        }
    }
}
