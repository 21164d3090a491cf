/*
 * Handles the add-device response on the self-auth screen. After the progress dialog is dismissed
 * and the response parsed, a success builds a DeviceListEntity from the connected mposDevice,
 * appends it to the activity's deviceList and continues with authByCardPay. A rejected response
 * stops the flow here.
 */
package com.gallatix.bank.module.store;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * Callback after device add request; adds the device to the list and continues
 */
class SelfDeviceAddCallback implements Response.Listener {
    final StoreCreditCardAuthSelfActivity activity;
    final OutPacketaddDevicetEntity entity;

    SelfDeviceAddCallback(StoreCreditCardAuthSelfActivity activity,
                          OutPacketaddDevicetEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object t) {
        String s = (String) t;
        handleResponse(s);
    }

    public void handleResponse(String s) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + s);
        InPacketaddDeviceEntity inPacketaddDeviceEntity = (InPacketaddDeviceEntity) activity
                .getInPacketEntity(entity.getFunctionName(), s.toString());
        Gson gson = new Gson();
        if (activity.praseResult(inPacketaddDeviceEntity)) {
            DeviceListEntity bean = new DeviceListEntity();
            // The serial is stored as the PSAM code. The model, kind and description of the device
            // type fill the entity's model, type and name fields.
            bean.setPsamCode(activity.mposDevice.getSerial());
            bean.setDeviceModel(activity.mposDevice.getDeviceType().getModel());
            bean.setDeviceType(activity.mposDevice.getDeviceType().getKind());
            bean.setDeviceName(activity.mposDevice.getDeviceType().getDescription());
            // The device is added to the local list directly rather than by fetching the list
            // again, and authorization proceeds only after that.
            activity.deviceList.add(bean);
            activity.authByCardPay();
        }
    }
}
