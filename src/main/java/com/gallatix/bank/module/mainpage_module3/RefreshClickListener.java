/*
 * For a logged-in user, a click disables the view, shows progress with a null argument and starts
 * locating through the activity, then re-enables the view.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    private final AbsContentActivityModuleThree activity;

    RefreshClickListener(final AbsContentActivityModuleThree activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkLogin()) {
            v.setClickable(false);
            //获取位置信息
            activity.showProgress(null);
            activity.initLocation();
            v.setClickable(true);
        }
    }
}
