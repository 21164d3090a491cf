/*
 * Opens DeviceMyDeviceActivity for a result with the "1" flag extra; its reply reaches
 * PayByCardActivity's onActivityResult under request code 1298.
 */
package com.gallatix.bank.module.pay;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.device.DeviceMyDeviceActivity;

/**
 * @Description: 查看设备列表
 */
class OpenDeviceListListener implements View.OnClickListener {

    final PayByCardActivity activity;

    OpenDeviceListListener(PayByCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        activity.startActivityForResult(new Intent(activity.mContext, DeviceMyDeviceActivity.class).putExtra("other page what select device action", "1"), 1298);

    }
}
