/*
 * On click, runs checkLoggedIn, shows progress and calls checkAppUpdate. The view is disabled only
 * for this synchronous call and is enabled again before returning.
 */
package com.gallatix.bank.module.mainpage;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final MainPageActivity activity;

    RefreshClickListener2(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.checkLoggedIn();
        v.setClickable(false);
        this.activity.showProgress(null);
        this.activity.checkAppUpdate();
        v.setClickable(true);
    }
}
