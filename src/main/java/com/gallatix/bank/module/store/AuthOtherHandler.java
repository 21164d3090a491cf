/*
 * Turns message codes into UI updates on StoreCreditCardAuthOtherActivity, running on the thread
 * that created the handler. Code 1 shows an error tip and resets the swipe image, and code 4
 * stores the device name and reports that a device was added. Code 6 checks a reader serial. Codes
 * 7 and 8 replace the current dialog with a progress dialog.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

class AuthOtherHandler extends Handler {
    final StoreCreditCardAuthOtherActivity activity;
    AuthOtherHandler(StoreCreditCardAuthOtherActivity activity1) {
        super();
        activity = activity1;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.dismissDialog();
                activity.showDialogTip((String) message.obj);
                activity.swiperImageController.reset();
                break;
            case 4:
                activity.dismissDialog();
                activity.deviceName = (String) message.obj;
                activity.onDeviceAdded();
                break;
            case 6:
                // Code 6 carries the serial read in LoadDataRunnable; an empty value shows a tip
                // instead of going on to the device check and payment.
                if (StringUtil.isEmpty((String) message.obj))
                    activity.showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                else
                    activity.checkDeviceAndPay();
                break;
            case 7:
                activity.dismissDialog();
                activity.showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
                break;
            case 8:
                activity.dismissDialog();
                // Unlike code 7, which uses a fixed resource string, code 8 shows the text carried
                // in the message.
                activity.showProgress((String) message.obj);
                break;
            default:
                break;
        }
    }
}
