/*
 * Runs on the Handler's thread and maps Message.what values 1 to 5 onto uploadImage1 through
 * uploadImage5. The image-loading runnables post codes 1 to 3 after decoding a photo, so each
 * upload starts only after its bitmap is ready. Null messages and any other code are ignored.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Message;

/**
 * Routes Message.what to image upload for corresponding slot
 */
class OtherAuthHandler extends Handler {
    final StoreCreditCardAuthOtherActivity activity;

    OtherAuthHandler(StoreCreditCardAuthOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    activity.uploadImage1();
                    break;
                case 2:
                    activity.uploadImage2();
                    break;
                case 3:
                    activity.uploadImage3();
                    break;
                case 4:
                    activity.uploadImage4();
                    break;
                case 5:
                    activity.uploadImage5();
                    break;
            }
        }
    }
}
