/*
 * Any click on the attached view opens the activity's pick dialog through ShowPickDialog(),
 * without recording the view's id or size.
 */
package com.gallatix.bank.base;

import android.view.View;
import android.view.View.OnClickListener;

class ShowPickDialogClickListener implements OnClickListener {
    final AppBaseActivity activity;

    ShowPickDialogClickListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ShowPickDialog();
    }
}
