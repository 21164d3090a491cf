/*
 * For a logged-in user, a click opens the experience-value query screen.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.even.QueryExpActivity;

/**
 * 查询经验值
 */
class QueryExpClickListener implements View.OnClickListener {

    private final AbsContentActivityModuleThree activity;

    QueryExpClickListener(final AbsContentActivityModuleThree activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When checkLogin returns false, no screen is opened.
        if (activity.checkLogin()) {
            Intent intent = new Intent(activity, QueryExpActivity.class);
            activity.startActivity(intent);
        }
    }
}
