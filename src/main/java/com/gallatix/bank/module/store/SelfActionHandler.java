/*
 * Maps Message.what 1 to uploadFrontImage and 2 to uploadBackImage on the self-auth activity.
 * Other codes and null messages are ignored. SelfImageLoadTask posts code 2 to the activity's
 * uiHandler once the back photo is loaded.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Message;

/**
 * Message handler for self auth image upload (front/back)
 */
class SelfActionHandler extends Handler {
    final StoreCreditCardAuthSelfActivity activity;

    SelfActionHandler(StoreCreditCardAuthSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    activity.uploadFrontImage();
                    break;
                case 2:
                    activity.uploadBackImage();
                    break;
            }
        }
    }
}
