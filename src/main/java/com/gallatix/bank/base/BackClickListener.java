/*
 * Handles a back click by asking the activity's finishActivity() first, and calls finish() only
 * when that returns false; the clicked view stays unclickable meanwhile.
 */
package com.gallatix.bank.base;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
    final AppBaseActivity activity;

    BackClickListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        if (!activity.finishActivity()) {
            activity.finish();
        }
        v.setClickable(true);
    }
}
