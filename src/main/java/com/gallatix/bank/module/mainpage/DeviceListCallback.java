/*
 * Turns the device-list reply into a single yes/no flag for the main page. The flag is true when
 * at least one device is returned and false when the list is null or empty. The result is written
 * to the static MainPageActivity.mainPageFlag and also passed to setMainPageFlag.
 */
package com.gallatix.bank.module.mainpage;

import com.android.volley.Response;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;

import java.util.List;

class DeviceListCallback implements Response.Listener {
    final MainPageActivity activity;
    final OutPacketgetDeviceListEntity entity;

    DeviceListCallback(MainPageActivity activity2, OutPacketgetDeviceListEntity entity2) {
        this.activity = activity2;
        this.entity = entity2;
    }

    @Override
    public void onResponse(Object response) {
        handleDeviceListResponse((String) response);
    }

    public void handleDeviceListResponse(String response) {
        // Parsing goes through the activity's mContext cast to AppBaseActivity, so mContext must
        // be such an activity.
        InPacketgetDeviceListEntity inPacketEntity = (InPacketgetDeviceListEntity) ((AppBaseActivity) this.activity.mContext).getInPacketEntity(this.entity.getFunctionName(), response.toString());
        // If praseResult fails, both the static flag and the activity keep their previous values.
        if (((AppBaseActivity) this.activity.mContext).praseResult(inPacketEntity)) {
            List<DeviceListEntity> deviceList = inPacketEntity.getResponsebody().getDeviceList();
            // Example: a list of two devices sets the flag to true, while a null or empty list
            // sets it to false.
            if (deviceList == null || deviceList.size() <= 0) {
                MainPageActivity.mainPageFlag = false;
                this.activity.setMainPageFlag(MainPageActivity.mainPageFlag);
                return;
            }
            MainPageActivity.mainPageFlag = true;
            this.activity.setMainPageFlag(MainPageActivity.mainPageFlag);
        }
    }
}
