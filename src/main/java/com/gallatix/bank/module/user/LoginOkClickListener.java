/*
 * Password-keyboard callback that clicks the login button by id on confirm, so the usual login
 * click path runs. The password passed in is ignored.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.PasswordCallback;

class LoginOkClickListener implements PasswordCallback {
    final UserLoginActivity activity;

    LoginOkClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClick(String password) {
        activity.findViewById(R.id.bt_module_user_login).performClick();
    }
}
