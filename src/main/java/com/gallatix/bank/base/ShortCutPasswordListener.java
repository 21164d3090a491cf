/*
 * Shortcut variant of password confirm. It closes the keybraodDialog, validates with
 * checkPasswordForShortCut() rather than checkPassword(), and on success passes
 * mPDViewForShortCut's text to the callback when one is set.
 */
package com.gallatix.bank.base;

import com.gallatix.bank.view.keyboard.OnCancelClickListener;

class ShortCutPasswordListener implements OnCancelClickListener {
    final AppBaseActivity activity;
    final PasswordCallback callback;

    ShortCutPasswordListener(AppBaseActivity activity, PasswordCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick() {
        activity.keybraodDialog.dismiss();
        if (activity.checkPasswordForShortCut()) {
            if (callback != null) {
                callback.okClick(activity.mPDViewForShortCut.getEditText().getText().toString());
            }
        }
    }
}
