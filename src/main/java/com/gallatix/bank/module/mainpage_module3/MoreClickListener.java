/*
 * For a logged-in user, a click opens the "more" page of main page three.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;
import android.view.View;

/**
 * 更多界面
 */
class MoreClickListener implements View.OnClickListener {

    private final AbsContentActivityModuleThree activity;

    MoreClickListener(final AbsContentActivityModuleThree activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkLogin()) {
            activity.startActivity(new Intent(activity, MainPageActivity_Three_More.class));
        }
    }
}
