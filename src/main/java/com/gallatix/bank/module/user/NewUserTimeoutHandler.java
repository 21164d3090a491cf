/*
 * Starts the head photo upload on UserRegisterNewActivity when a message with what 1 arrives. Null
 * messages and other codes go only to the base Handler.
 */
package com.gallatix.bank.module.user;

import android.os.Handler;
import android.os.Message;

class NewUserTimeoutHandler extends Handler {

    final UserRegisterNewActivity activity;

    NewUserTimeoutHandler(UserRegisterNewActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg != null && msg.what == 1) {
            activity.uploadHeadPhoto();
        }
        super.handleMessage(msg);
    }
}
