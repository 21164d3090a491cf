/*
 * Dismisses popupWindow on any touch of the view this listener is attached to.
 */
package com.gallatix.bank.module.user;

import android.view.MotionEvent;
import android.view.View;

class UserRegisterNewActivity2PopupTouch implements View.OnTouchListener {
    final UserRegisterNewActivity2 activity;

    UserRegisterNewActivity2PopupTouch(UserRegisterNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.popupWindow.dismiss();
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
