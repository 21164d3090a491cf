/*
 * Dismisses UserRegisterNewActivity2's popupWindow on any click of the view this listener is set
 * on.
 */
package com.gallatix.bank.module.user;

import android.view.View;

class UserRegisterNewActivity2DismissClick implements View.OnClickListener {
    final UserRegisterNewActivity2 activity;

    UserRegisterNewActivity2DismissClick(UserRegisterNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
