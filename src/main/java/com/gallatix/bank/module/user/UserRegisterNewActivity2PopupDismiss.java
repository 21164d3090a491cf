/*
 * Restores full window opacity on UserRegisterNewActivity2 when its popup closes.
 */
package com.gallatix.bank.module.user;

import android.view.WindowManager;
import android.widget.PopupWindow;

class UserRegisterNewActivity2PopupDismiss implements PopupWindow.OnDismissListener {
    final UserRegisterNewActivity2 activity;

    UserRegisterNewActivity2PopupDismiss(UserRegisterNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // Alpha 1.0 is fully opaque; the changed params take effect only once setAttributes hands
        // them back to the window.
        attributes.alpha = 1.0f;
        activity.getWindow().setAttributes(attributes);
    }
}
