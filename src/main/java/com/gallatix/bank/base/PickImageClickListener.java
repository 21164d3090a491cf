/*
 * Stores the clicked view's id in activity.index and its measured size in viewWidth and
 * viewHeight, then opens the activity's pick dialog.
 */
package com.gallatix.bank.base;

import android.view.View;
import android.view.View.OnClickListener;

class PickImageClickListener implements OnClickListener {
    final AppBaseActivity activity;

    PickImageClickListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // PickImageDialog uses this index as the key for the photo file name.
        activity.index = v.getId();
        activity.viewWidth = v.getMeasuredWidth();
        activity.viewHeight = v.getMeasuredHeight();
        activity.ShowPickDialog();
    }
}
