/*
 * Handles status messages for device-based card binding on the self-auth screen by switching on
 * Message.what. Code 1 shows an error text and resets the device selection dialog, and code 4
 * records the device name and shows bind success. Code 6 checks a PSAM code, while codes 7 and 8
 * replace the progress dialog. Any other code is ignored.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * Message handler for bind credit card (self): device check, progress, bind success
 */
class SelfAuthHandler extends Handler {
    final StoreCreditCardAuthSelfActivity activity;

    SelfAuthHandler(StoreCreditCardAuthSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.dismissDialog();
                // For code 1, msg.obj carries the tip text; the device select dialog is reset
                // after the tip is shown.
                activity.showDialogTip((String) msg.obj);
                activity.deviceSelectDialog.reset();
                break;
            case 4:
                activity.dismissDialog();
                activity.deviceName = (String) msg.obj;
                activity.showBindSuccess();
                break;
            case 6:
                // Code 6 is posted by SelfLoadPsamTask with the serial it read. When
                // StringUtil.isEmpty reports the code empty, a tip is shown instead of continuing
                // to checkDevice.
                if (StringUtil.isEmpty((String) msg.obj)) {
                    activity.showDialogTip(ValueUtil
                            .getString(R.string.string_store_RN_super_att_tip01));
                } else {
                    activity.checkDevice();
                }
                break;
            case 7:
                activity.dismissDialog();
                // Codes 7 and 8 both dismiss the current dialog before showing a new progress
                // dialog. Code 7 uses a fixed resource text, and code 8 uses the text in msg.obj.
                activity.showProgress(ValueUtil
                        .getString(R.string.string_store_RN_super_att_tip02));
                break;
            case 8:
                activity.dismissDialog();
                activity.showProgress((String) msg.obj);
                break;
        }
    }
}
