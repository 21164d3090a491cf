/*
 * Intercepts the Enter key on a login view, turns it into a click on the password input's edit
 * text, and consumes the event.
 */
package com.gallatix.bank.module.user;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final UserLoginActivity activity;

    EnterKeyListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key action is not checked, so both the down and the up event of one press trigger a
        // click.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    activity.passwordInput.getEditTextView().performClick();
            return true;
        }
        return false;
    }
}
