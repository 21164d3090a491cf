/*
 * Keyboard confirm handler that dismisses the keybraodDialog first. Only if the activity's
 * checkPassword() passes and a callback was given does it hand the text typed into pdView to
 * callback.okClick.
 */
package com.gallatix.bank.base;

import com.gallatix.bank.view.keyboard.OnCancelListener;

class KeyboardConfirmListener implements OnCancelListener {
    final AppBaseActivity activity;
    final PasswordCallback callback;

    KeyboardConfirmListener(AppBaseActivity activity, PasswordCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick() {
        activity.keybraodDialog.dismiss();
        if (activity.checkPassword()) {
            if (callback != null) {
                callback.okClick(activity.pdView.getEditText().getText().toString());
            }
        }
    }
}
