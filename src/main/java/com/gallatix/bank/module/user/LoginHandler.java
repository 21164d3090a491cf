/*
 * Starts the login on the login activity when a message whose what equals 1 arrives. Null messages
 * and other codes go only to the base Handler.
 */
package com.gallatix.bank.module.user;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
    
    final UserLoginActivity activity;

    
    /*package*/ LoginHandler(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            if (msg.what == 1) {
                activity.doLogin();
            }
        }
        super.handleMessage(msg);
    }

}
