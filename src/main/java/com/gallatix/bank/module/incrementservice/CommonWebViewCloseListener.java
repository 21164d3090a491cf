/*
 * Closes the web page screen by finishing the hosting activity.
 */
package com.gallatix.bank.module.incrementservice;

import android.app.Activity;
import android.view.View;

class CommonWebViewCloseListener implements View.OnClickListener {
    final CommonWebViewActivity activity;
    CommonWebViewCloseListener(CommonWebViewActivity commonWebViewActivity) {
        this.activity=commonWebViewActivity;
    }
    @Override
    public void onClick(View v) {
        // mContext must be an Activity, or the cast throws ClassCastException.
        v.setClickable(false);
        ((Activity)activity.mContext).finish();
        v.setClickable(true);
    }
}
