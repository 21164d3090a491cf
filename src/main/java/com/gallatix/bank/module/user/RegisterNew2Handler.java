/*
 * Shows the popup window of UserRegisterNewActivity2 when a message with what 1 arrives.
 */
package com.gallatix.bank.module.user;

import android.os.Handler;
import android.os.Message;

class RegisterNew2Handler extends Handler {

    final UserRegisterNewActivity2 activity;

    RegisterNew2Handler(UserRegisterNewActivity2 a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message m) {
        switch (m.what) {
            case 1:
                activity.showPopupWindow();
                break;
            // Every other message code is ignored, and the base Handler is not called.
            default:
                break;
        }
    }
}
