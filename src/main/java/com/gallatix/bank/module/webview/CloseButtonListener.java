/*
 * Title-bar close button handler that finishes the web view screen it was built with.
 */
package com.gallatix.bank.module.webview;

import android.app.Activity;
import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final WebViewActivity activity;

    CloseButtonListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setClickable(false);
        ((Activity) activity.mContext).finish();
        view.setClickable(true);
    }
}
