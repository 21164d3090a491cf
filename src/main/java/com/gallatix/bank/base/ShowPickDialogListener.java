/*
 * Calls the activity's ShowPickDialog() on every click; the clicked view itself is ignored.
 */
package com.gallatix.bank.base;

import android.view.View;
import android.view.View.OnClickListener;

class ShowPickDialogListener implements OnClickListener {
    final AppBaseActivity activity;

    ShowPickDialogListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ShowPickDialog();
    }
}
