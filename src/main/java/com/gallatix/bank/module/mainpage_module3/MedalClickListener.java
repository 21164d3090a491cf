/*
 * For a logged-in user, a click opens the medal application screen.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.medalapply.MedalApplayActivity;

/**
 * 勋章
 */
class MedalClickListener implements View.OnClickListener {
    private final AbsContentActivityModuleThree activity;

    MedalClickListener(final AbsContentActivityModuleThree activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When checkLogin returns false, the click does nothing here.
        if (activity.checkLogin()) {
            activity.startActivity(new Intent(activity, MedalApplayActivity.class));
        }
    }
}
