/*
 * Calls submitNewPassword on UserResetPasswordActivity for messages with what 1; other codes and
 * null are only passed on to the base Handler.
 */
package com.gallatix.bank.module.user;

import android.os.Handler;
import android.os.Message;

class UserResetPasswordActivityHandler extends Handler {
    final UserResetPasswordActivity activity;

    UserResetPasswordActivityHandler(UserResetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        if (paramMessage != null && paramMessage.what == 1) {
            activity.submitNewPassword();
        }
        super.handleMessage(paramMessage);
    }
}
