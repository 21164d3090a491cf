/*
 * Handles location results for UserInfoHelper. The helper's messageHandler is this handler, and
 * the helper passes it to LocationRequester, whose messages are told apart by what. On 1, the
 * helper's address label is replaced with the resolved address. On 2, the helper's activity
 * dismisses its dialog and a toast reports that no location was found.
 */
package com.gallatix.bank.module.even;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class AddressHandler extends Handler {

    final UserInfoHelper userInfoHelper;

    AddressHandler(UserInfoHelper userInfoHelper){
        this.userInfoHelper = userInfoHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: // address resolved
            // The instanceof test also rules out null. A message with no address leaves the label
            // at the not-found text that UserInfoHelper sets at startup.
            if (msg.obj != null && msg.obj instanceof AddressDetile
                && ((AddressDetile) msg.obj).getAddress() != null) {
                if (null != userInfoHelper.addressView) {
                    userInfoHelper.addressView
                        .setText(userInfoHelper.activity.getResources()
                            .getString(R.string.main_me_not_address)
                                            + " : "
                                            + ((AddressDetile) msg.obj)
                                                .getAddress());
                }
            }
            break;
        case 2: // location failed
            userInfoHelper.activity.dismissDialog();
            CommonUtils.showToast(ValueUtil.getString(R.string.string_no_get_current_location));
            break;
        }
    }
}
