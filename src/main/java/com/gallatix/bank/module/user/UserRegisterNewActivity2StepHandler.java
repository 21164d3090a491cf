/*
 * Routes upload steps for UserRegisterNewActivity2: what 1, 2 and 3 call uploadFrontImage,
 * uploadBackImage and uploadBodyImage respectively.
 */
package com.gallatix.bank.module.user;

import android.os.Handler;
import android.os.Message;

class UserRegisterNewActivity2StepHandler extends Handler {
    final UserRegisterNewActivity2 activity;

    UserRegisterNewActivity2StepHandler(UserRegisterNewActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            // A null message or any other what value does nothing, so each step must be triggered
            // by its own message.
            switch (msg.what) {
                case 1:
                    activity.uploadFrontImage();
                    break;
                case 2:
                    activity.uploadBackImage();
                    break;
                case 3:
                    activity.uploadBodyImage();
                    break;
            }
        }
    }
}
