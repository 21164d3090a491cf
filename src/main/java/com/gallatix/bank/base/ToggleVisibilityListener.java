/*
 * Shows or hides a given TextView on each click, setting GONE when isShown() is true and VISIBLE
 * otherwise. isShown() also requires every ancestor to be visible, so a view hidden by its parent
 * becomes VISIBLE rather than GONE.
 */
package com.gallatix.bank.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class ToggleVisibilityListener implements OnClickListener {
    final AppBaseActivity activity;
    final TextView view;

    ToggleVisibilityListener(AppBaseActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.isShown()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
