/*
 * On any click, calls the activity's turnToHome with the activity's own mContext and ignores which
 * view was clicked.
 */
package com.gallatix.bank.base;

import android.view.View;
import android.view.View.OnClickListener;

class GoHomeClickListener implements OnClickListener {
    final AppBaseActivity activity;

    GoHomeClickListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.turnToHome(activity.mContext);
    }
}
