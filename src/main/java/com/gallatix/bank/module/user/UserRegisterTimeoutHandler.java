/*
 * Starts the photo upload on UserRegisterActivity when a message with what 1 arrives. Null
 * messages and other codes go only to the base Handler.
 */
package com.gallatix.bank.module.user;

import android.os.Handler;
import android.os.Message;

class UserRegisterTimeoutHandler extends Handler {

    final UserRegisterActivity activity;

    UserRegisterTimeoutHandler(UserRegisterActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg != null && msg.what == 1) {
            activity.uploadPhoto();
        }
        super.handleMessage(msg);
    }
}
