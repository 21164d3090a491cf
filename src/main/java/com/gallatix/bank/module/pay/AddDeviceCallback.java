/*
 * Handles the server reply to an add-device request for the card reader attached to
 * PayByCardActivity. The dialog is closed first, then the raw reply is parsed into an entity by
 * the function name of the request that was sent. When the activity accepts the result, the
 * reader's serial, model and kind go into the activity's device list, that list is set on the
 * shared cashier body, and card reading starts; a rejected reply ends here.
 */
package com.gallatix.bank.module.pay;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.DeviceInfo;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * @Description: 添加设备请求后回调
 */
class AddDeviceCallback implements Response.Listener {

    final PayByCardActivity activity;
    final OutPacketaddDevicetEntity inaddDevice;

    AddDeviceCallback(PayByCardActivity activity, OutPacketaddDevicetEntity inaddDevice) {
        this.activity = activity;
        this.inaddDevice = inaddDevice;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketaddDeviceEntity entity = (InPacketaddDeviceEntity) activity.getInPacketEntity(
                inaddDevice.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if (activity.praseResult(entity)) {
            //把设备添加进列表
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setPsamCode(activity.mposDevice.getSerial());//设备号
            deviceInfo.setDeviceModel(activity.mposDevice.getDeviceType().getModel());//设备型号
            deviceInfo.setDeviceType(activity.mposDevice.getDeviceType().getKind());//设备类型
            activity.deviceInfoList.add(deviceInfo);
            // The whole list is set on the cashier body, so it carries every entry of the
            // activity's list and not only the new one.
            CheckOutDispalyActivity.getCashierBody().setDeviceInfo(activity.deviceInfoList);
            //添加成功，启动设备刷卡
            activity.startDeviceRead();

        }
    }
}
