/*
 * Handles a click in the result dialog built by UserRegisterNewActivity3SuperAuthResponse by
 * opening UserSetLock with state NOT_HAVE_PASS_FIRST and zhuce true.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.view.View;

class UserRegisterNewActivity3SetLockDialogClick implements View.OnClickListener {
    final UserRegisterNewActivity3SuperAuthResponse parent;

    UserRegisterNewActivity3SetLockDialogClick(UserRegisterNewActivity3SuperAuthResponse parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.startActivity(new Intent(parent.activity, UserSetLock.class).putExtra("state", LockState.NOT_HAVE_PASS_FIRST).putExtra("zhuce", true));
        // Finishing afterwards removes the registration screen from the back stack.
        parent.activity.finish();
    }
}
