/*
 * Restores full window opacity on UserRegisterNewActivity3 when its guide popup closes.
 */
package com.gallatix.bank.module.user;

import android.view.WindowManager;
import android.widget.PopupWindow;

class UserRegisterNewActivity3PopupDismiss implements PopupWindow.OnDismissListener {
    final UserRegisterNewActivity3 activity;

    UserRegisterNewActivity3PopupDismiss(UserRegisterNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // Alpha 1.0 is fully opaque; the changed params apply only after they are passed back
        // through setAttributes.
        attributes.alpha = 1.0f;
        activity.getWindow().setAttributes(attributes);
    }
}
