/*
 * Routes upload steps for StoreRNSuperAttActivity by message code: 1 uploads the front image and 2
 * the back image. Any other code and a null message are ignored.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler
{
    final StoreRNSuperAttActivity activity;

    ImageHandler(StoreRNSuperAttActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg != null)
        {
            switch (msg.what)
            {
                case 1:
                    activity.uploadFrontImage();
                    break;
                case 2:
                    activity.uploadBackImage();
                    break;
                default:
                    break;
            }
        }
    }
}
