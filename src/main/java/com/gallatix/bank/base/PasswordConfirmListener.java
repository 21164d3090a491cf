/*
 * On keyboard confirm, closes the keybraodDialog and passes pdView's current text to okClick only
 * when checkPassword() succeeds and a callback exists; a failed check ends here without a call.
 */
package com.gallatix.bank.base;

import com.gallatix.bank.view.keyboard.OnCancelListener;

class PasswordConfirmListener implements OnCancelListener {
    final AppBaseActivity activity;
    final PasswordCallback callback;

    PasswordConfirmListener(AppBaseActivity activity, PasswordCallback callback) {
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
