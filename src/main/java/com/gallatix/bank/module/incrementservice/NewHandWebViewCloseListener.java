/*
 * Closes the new-hand web view screen when its close button is clicked, by finishing the activity
 * held in its stored context.
 */
package com.gallatix.bank.module.incrementservice;

import android.app.Activity;
import android.view.View;

class NewHandWebViewCloseListener implements View.OnClickListener {
    final NewHandWebViewActivity activity;

    NewHandWebViewCloseListener(NewHandWebViewActivity newHandWebViewActivity) {
        this.activity = newHandWebViewActivity;
    }

    @Override
    public void onClick(View view) {
        // Clicks are blocked around finish(); because finish() only schedules the close, the view
        // is re-enabled immediately afterwards.
        view.setClickable(false);
        ((Activity) this.activity.mContext).finish();
        view.setClickable(true);
    }
}
