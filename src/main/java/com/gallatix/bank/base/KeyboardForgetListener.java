/*
 * When the keyboard's go-click action fires, dismisses the keybraodDialog first and then calls the
 * supplied click listener with a null View, so the listener must accept null.
 */
package com.gallatix.bank.base;

import android.view.View.OnClickListener;

import com.gallatix.bank.view.keyboard.OnGoClickListener;

class KeyboardForgetListener implements OnGoClickListener {
    final AppBaseActivity activity;
    final OnClickListener listener;

    KeyboardForgetListener(AppBaseActivity activity, OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick() {
        activity.keybraodDialog.dismiss();
        listener.onClick(null);
    }
}
