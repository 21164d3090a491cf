/*
 * Dismisses the activity's popup window on any touch event. It returns false, so the touch is not
 * consumed and normal handling still runs.
 */
package com.gallatix.bank.module.store;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener to dismiss popup
 */
class SelfPopupTouchListener implements View.OnTouchListener {
    final StoreCreditCardAuthSelfActivity activity;

    SelfPopupTouchListener(StoreCreditCardAuthSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.popupWindow.dismiss();
        return false;
    }
}
