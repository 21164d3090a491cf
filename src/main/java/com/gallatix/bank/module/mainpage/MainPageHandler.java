/*
 * Dispatches main-page messages to the activity by their what code.
 */
package com.gallatix.bank.module.mainpage;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * Uses Handler's no-argument constructor, so it is bound to the Looper of the thread that creates
 * it.
 */
class MainPageHandler extends Handler {
    final MainPageActivity activity;

    MainPageHandler(MainPageActivity mainPageActivity) {
        this.activity = mainPageActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A location result is acted on only when obj is an AddressDetile and the user has
                // a login ID; otherwise the message is dropped.
                if (msg.obj != null && msg.obj instanceof AddressDetile && ServiceLocator.getAccountState().getUserInfo() != null && ServiceLocator.getAccountState().getUserInfo().getLoginID() != null) {
                    activity.queryNearbyShops((AddressDetile) msg.obj);
                    return;
                }
                return;
            case 2:
                // On location failure, closes the dialog and shows the GPS-failure toast.
                activity.dismissDialog();
                CommonUtils.showToast(ValueUtil.getString(R.string.string_get_curr_gps_fail));
                return;
            case 3:
                // Shows whatever dialog the activity currently holds in its shared field.
                activity.dialog.show();
                return;
            default:
                return;
        }
    }
}
