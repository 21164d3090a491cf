package com.gallatix.bank.module.more;

import android.view.View;

/**
 * Submit-button handler that runs VerifyLoginPassActivity's password check, which rejects empty
 * input before anything is sent.
 */
class VerifyClickListener implements View.OnClickListener {

    final VerifyLoginPassActivity activity;

    VerifyClickListener(VerifyLoginPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyLoginPassword();
    }
}
