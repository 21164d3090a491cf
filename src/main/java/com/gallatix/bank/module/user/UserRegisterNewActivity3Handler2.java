/*
 * Routes photo uploads for UserRegisterNewActivity3: what 1 calls uploadFrontPhoto and what 2
 * calls uploadBackPhoto, while null messages and other codes do nothing.
 */
package com.gallatix.bank.module.user;

import android.os.Handler;
import android.os.Message;

class UserRegisterNewActivity3Handler2 extends Handler {
    final UserRegisterNewActivity3 activity;

    UserRegisterNewActivity3Handler2(UserRegisterNewActivity3 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    activity.uploadFrontPhoto();
                    break;
                case 2:
                    activity.uploadBackPhoto();
                    break;
            }
        }
    }
}
