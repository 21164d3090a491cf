/*
 * Applies an AddressDetile result or shows a tip, then calls submitCertification on
 * UserRegisterNewActivity2 for every message.
 */
package com.gallatix.bank.module.user;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class UserRegisterNewActivity2Handler extends Handler {
    final UserRegisterNewActivity2 activity;

    UserRegisterNewActivity2Handler(UserRegisterNewActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // With what 1, the detail is stored only when obj is an AddressDetile; otherwise
                // the previous addressDetail stays.
                if (msg.obj != null && msg.obj instanceof AddressDetile) {
                    activity.addressDetail = (AddressDetile) msg.obj;
                }
                break;
            case 2:
                CommonUtils.showToast(ValueUtil.getString(R.string.string_store_real_name_tip10));
                break;
        }

        // Reached for every what value, including 2 and unknown codes, so certification is
        // submitted even without a new address.
        activity.submitCertification();
    }
}
