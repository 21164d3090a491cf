/*
 * Dismisses guidePopup on any touch of the view this listener is attached to.
 */
package com.gallatix.bank.module.user;

import android.view.MotionEvent;
import android.view.View;

class UserRegisterNewActivity3PopupTouch implements View.OnTouchListener {
    final UserRegisterNewActivity3 activity;

    UserRegisterNewActivity3PopupTouch(UserRegisterNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.guidePopup.dismiss();
        // Returning false leaves the touch unconsumed, so normal handling of it continues.
        return false;
    }
}
