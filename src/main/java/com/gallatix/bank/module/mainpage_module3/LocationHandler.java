/*
 * Turns a location result message into the address line on the activity's addressText view. A
 * failure message instead closes the progress dialog and shows a toast.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 处理当前位置的定位结果
 */
class LocationHandler extends Handler {
    private final AbsContentActivityModuleThree activity;

    LocationHandler(final AbsContentActivityModuleThree activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        //区分从那个方法发来的消息
        switch (msg.what) {
            // The text changes only when both the address and the view are present; a null address
            // or an unbound view keeps the old text. The new text is the resource label, then " :
            // ", then the address. This case does not close the progress dialog.
            case 1: {
                if (msg.obj != null && msg.obj instanceof AddressDetile) {
                    //刷新地址
                    if (((AddressDetile) msg.obj).getAddress() != null && activity.addressText != null) {
                        activity.addressText.setText(
                                activity.getResources().getString(R.string.main_me_not_address)
                                        + " : " + ((AddressDetile) msg.obj).getAddress());
                    }
                }
                break;
            }
            case 2:
                activity.dismissDialog();
                CommonUtils.showToast(ValueUtil.getString(R.string.string_no_get_current_location));
                break;
            // Any message code other than 1 or 2 is ignored.
            default:
                break;
        }
    }
}
