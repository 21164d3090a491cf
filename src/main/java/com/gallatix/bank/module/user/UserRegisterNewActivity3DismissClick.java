/*
 * Dismisses UserRegisterNewActivity3's guidePopup on any click of the view this listener is set
 * on.
 */
package com.gallatix.bank.module.user;

import android.view.View;

class UserRegisterNewActivity3DismissClick implements View.OnClickListener {
    final UserRegisterNewActivity3 activity;

    UserRegisterNewActivity3DismissClick(UserRegisterNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guidePopup.dismiss();
    }
}
