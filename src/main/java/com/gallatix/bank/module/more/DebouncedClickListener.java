/*
 * Click handler that runs FocusActivity's captureAndSave while the clicked view is unclickable,
 * then makes the view clickable again.
 */
package com.gallatix.bank.module.more;

import android.view.View;

class DebouncedClickListener implements View.OnClickListener {

    final FocusActivity activity;

    DebouncedClickListener(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        activity.captureAndSave();
        v.setClickable(true);
    }
}
