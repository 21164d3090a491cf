/*
 * Opens UserSetLock when clicked, with state NOT_HAVE_PASS_FIRST and zhuce true, while
 * UserRegisterNewActivity3 stays open underneath because it is not finished here.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.view.View;

class UserRegisterNewActivity3SetLockClick implements View.OnClickListener {
    final UserRegisterNewActivity3 activity;

    UserRegisterNewActivity3SetLockClick(UserRegisterNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserSetLock.class).putExtra("state", LockState.NOT_HAVE_PASS_FIRST).putExtra("zhuce", true));
    }
}
