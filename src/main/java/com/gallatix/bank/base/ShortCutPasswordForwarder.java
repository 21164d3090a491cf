/*
 * Forwards a key event to a wrapped OnKeyListener but replaces the received string with the
 * current text of the activity's mPDViewForShortCut; a null callback makes it do nothing.
 */
package com.gallatix.bank.base;

import com.gallatix.bank.view.keyboard.OnKeyListener;

class ShortCutPasswordForwarder implements OnKeyListener {
    final AppBaseActivity activity;
    final OnKeyListener callback;

    ShortCutPasswordForwarder(AppBaseActivity activity, OnKeyListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(String str) {
        if (callback != null) {
            callback.onClick(activity.mPDViewForShortCut.getEditText().getText().toString());
        }
    }
}
