/*
 * Updates UserRegisterNewActivity3 from posted messages, with one reaction per what value; values
 * other than 1, 4, 6, 7 and 8 are ignored.
 */
package com.gallatix.bank.module.user;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

class UserRegisterNewActivity3Handler extends Handler {
    final UserRegisterNewActivity3 activity;

    UserRegisterNewActivity3Handler(UserRegisterNewActivity3 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // With what 1, obj must be a String; it is shown as a tip before the wait view
            // switches to its not-plugged image.
            case 1:
                activity.dismissDialog();
                activity.showDialogTip((String) message.obj);
                activity.mposWaitView.showNotPluggedImage();
                break;
            case 4:
                activity.dismissDialog();
                // bankCardNo is set before onDeviceInfoReceived runs, so that method sees the new
                // card number.
                activity.bankCardNo = (String) message.obj;
                activity.onDeviceInfoReceived();
                break;
            case 6:
                // With what 6, a tip is shown when StringUtil.isEmpty accepts obj, and otherwise
                // device binding is checked; unlike the other cases, the current dialog is not
                // dismissed first.
                if (StringUtil.isEmpty((String) message.obj)) {
                    activity.showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                } else {
                    activity.checkDeviceBound();
                }
                break;
            case 7:
                activity.dismissDialog();
                activity.showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
                break;
            case 8:
                activity.dismissDialog();
                activity.showProgress((String) message.obj);
                break;
        }
    }
}
