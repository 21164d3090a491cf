/*
 * Handles the server reply to an add-device request. The reply is parsed through the activity
 * using the outgoing packet's function name. On success, the connected card reader is recorded in
 * the activity's device list and a card swipe starts. onResponse casts the raw Volley response to
 * String and hands it to handleResponse.
 */
package com.gallatix.bank.module.store;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.utils.common.LogFactory;

class AddDeviceResponseListener4 implements Response.Listener {

    final StoreAddBankCardActivity activity;
    final OutPacketaddDevicetEntity entity;

    AddDeviceResponseListener4(StoreAddBankCardActivity activity, OutPacketaddDevicetEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        handleResponse(responseStr);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test","response"+response);
        // This local entity hides the field, while this.entity still names the outgoing packet
        // whose function name selects the parser.
        InPacketaddDeviceEntity entity = (InPacketaddDeviceEntity) activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        // The new entry is built from the live reader's serial and device type, so
        // activity.mposDevice must be set before this reply arrives. On a failed parse the list is
        // not changed and no swipe starts.
        if (activity.praseResult(entity)) {
                    DeviceListEntity deviceEntity = new DeviceListEntity();
                    deviceEntity.setPsamCode(activity.mposDevice.getSerial());
                    deviceEntity.setDeviceModel(activity.mposDevice.getDeviceType().getModel());
                    deviceEntity.setDeviceType(activity.mposDevice.getDeviceType().getKind());
                    deviceEntity.setDeviceName(activity.mposDevice.getDeviceType().getDescription());
                    activity.deviceList.add(deviceEntity);
                    activity.startSwipe();
        }
    }
}
