/*
 * Receives location results posted as messages. For a resolved address and a logged-in user, it
 * asks the activity to query nearby shops; a failure message closes the progress dialog and shows
 * a toast.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.global.account.AccountState;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class GpsLocationHandler extends Handler {
    private final AbsContentActivityModuleThree activity;

    /**
     * The implicit no-argument Handler constructor binds to the Looper of the creating thread, so
     * the handler must be built on a thread that has one.
     */
    GpsLocationHandler(final AbsContentActivityModuleThree activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        //区分从那个方法发来的消息
        switch (msg.what) {
            // Code 1 carries an AddressDetile. Without one, or without a user or login ID, nothing
            // happens here and the progress dialog is left as it is.
            case 1:
                if (msg.obj != null && msg.obj instanceof AddressDetile) {
                    //已登录时上传当前位置
                    if (AccountState.getInstance().getUser() != null && AccountState.getInstance().getUser().getLoginID() != null) {
                        activity.queryNearbyShop((AddressDetile) msg.obj);
                    }
                }
                break;
            case 2:
                activity.dismissDialog();
                CommonUtils.showToast(ValueUtil.getString(R.string.string_get_curr_gps_fail));
                break;
            default:
                break;
        }
    }

}
