/*
 * Closes the given activity on click, switching the clicked view's clickable flag off before
 * finish() and back on afterwards.
 */
package com.gallatix.bank.base;

import android.view.View;
import android.view.View.OnClickListener;

class CancelClickListener implements OnClickListener {
    final BaseActivity activity;

    CancelClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        activity.finish();
        v.setClickable(true);
    }
}
