/*
 * Handles the server reply to an add-device request from UserRegisterNewActivity3. The reply is
 * parsed with getInPacketEntity and checked by praseResult. On acceptance, a DeviceListEntity is
 * built from the activity's mposReader, added to deviceList, and card payment is started. A
 * rejected reply only dismisses the dialog.
 */
package com.gallatix.bank.module.user;

import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.android.volley.Response;

class UserRegisterNewActivity3AddDeviceResponse implements Response.Listener {
    final UserRegisterNewActivity3 activity;
    final OutPacketaddDevicetEntity entity;

    UserRegisterNewActivity3AddDeviceResponse(UserRegisterNewActivity3 activity, OutPacketaddDevicetEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object arg0) {
        parseResponse((String) arg0);
    }

    public void parseResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketaddDeviceEntity inEntity = (InPacketaddDeviceEntity) activity.getInPacketEntity(
                entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if (activity.praseResult(inEntity)) {
            // The new entry is filled from the reader, not from the reply: its serial becomes the
            // PSAM code, and its device type supplies model, type and name.
            DeviceListEntity device=new DeviceListEntity();
            device.setPsamCode(activity.mposReader.getSerial());
            device.setDeviceModel(activity.mposReader.getDeviceType().getDeviceModel());
            device.setDeviceType(activity.mposReader.getDeviceType().getDeviceType());
            device.setDeviceName(activity.mposReader.getDeviceType().getDescription());
            activity.deviceList.add(device);
            // startPayByCard runs only after deviceList already holds the new device.
            activity.startPayByCard();
        }
    }
}
