/*
 * Opens the lock setup screen UserSetLock from UserRegisterNewActivity2 when the attached view is
 * clicked. It passes NOT_HAVE_PASS_FIRST as the starting state and sets the zhuce extra to true.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.view.View;

class RegisterNew2LockClickListener implements View.OnClickListener {

    final UserRegisterNewActivity2 activity;

    RegisterNew2LockClickListener(UserRegisterNewActivity2 a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserSetLock.class);
        intent.putExtra("state", LockState.NOT_HAVE_PASS_FIRST);
        intent.putExtra("zhuce", true);
        activity.startActivity(intent);
    }
}
