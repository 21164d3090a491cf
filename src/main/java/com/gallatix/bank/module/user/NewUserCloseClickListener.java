/*
 * Closes UserRegisterNewActivity by finishing it when the attached view is clicked. Nothing else
 * changes.
 */
package com.gallatix.bank.module.user;

import android.view.View;

class NewUserCloseClickListener implements View.OnClickListener {

    final UserRegisterNewActivity activity;

    NewUserCloseClickListener(UserRegisterNewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
