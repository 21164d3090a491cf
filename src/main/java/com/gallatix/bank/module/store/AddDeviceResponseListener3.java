/*
 * Handles the server reply to an add-device request sent from StoreRNSuperAttActivity. The
 * progress dialog is dismissed first, then the reply string is parsed into an entity chosen by the
 * request's function name. When the activity accepts the result, a DeviceListEntity built from the
 * connected POS device is appended to the activity's device list and a new device scan starts.
 */
package com.gallatix.bank.module.store;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.utils.common.LogFactory;

class AddDeviceResponseListener3 implements Response.Listener
{
    final StoreRNSuperAttActivity          activity;
    final OutPacketaddDevicetEntity request;

    AddDeviceResponseListener3(StoreRNSuperAttActivity activity, OutPacketaddDevicetEntity request)
    {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response)
    {
        // Volley hands over the body as Object, so this cast throws ClassCastException if the body
        // is not a String.
        this.handleResponse((String) response);

    }

    public void handleResponse(String response)
    {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);

        InPacketaddDeviceEntity entity = (InPacketaddDeviceEntity) activity
                .getInPacketEntity(request.getFunctionName(),
                        response.toString());
        Gson gson = new Gson();

        if (activity.praseResult(entity))
        {
            // The new list entry mirrors the device just added: the PSAM code comes from the
            // device serial, and model, kind and description come from its device type.
            DeviceListEntity entityNew = new DeviceListEntity();
            entityNew.setPsamCode(activity.posDevice.getSerial());
            entityNew.setDeviceModel(activity.posDevice.getDeviceType().getModel());
            entityNew.setDeviceType(activity.posDevice.getDeviceType().getKind());
            entityNew.setDeviceName(activity.posDevice.getDeviceType().getDescription());
            activity.deviceList.add(entityNew);
            activity.startDeviceScan();
        }

    }
}
