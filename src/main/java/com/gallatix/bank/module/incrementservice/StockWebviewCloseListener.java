/*
 * Closes the stock web view screen when its close button is clicked, by finishing the activity
 * held in its stored context.
 */
package com.gallatix.bank.module.incrementservice;

import android.app.Activity;
import android.view.View;

class StockWebviewCloseListener implements View.OnClickListener {
    final StockWebviewActivity activity;

    StockWebviewCloseListener(StockWebviewActivity stockWebviewActivity) {
        this.activity = stockWebviewActivity;
    }

    @Override
    public void onClick(View view) {
        // Clicks are blocked around finish(); because finish() only schedules the close, the view
        // is clickable again right away.
        view.setClickable(false);
        ((Activity) this.activity.mContext).finish();
        view.setClickable(true);
    }
}
