/*
 * Callback for the password keyboard's confirm key. It simulates a click on the submit button, so
 * confirming takes the same path as tapping it.
 */
package com.gallatix.bank.module.more;

import com.gallatix.bank.base.PasswordCallback;

class PasswordKeyboardListener implements PasswordCallback {

    final VerifyLoginPassActivity activity;

    PasswordKeyboardListener(VerifyLoginPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClick(String pwd) {
        activity.submitButton.performClick();
    }
}
