/*
 * Handles the reply that lists the user's registered readers. The list is stored on the activity,
 * one device is chosen, its model is shown as text and icon, and onDeviceSelected is called with
 * it. With no registered devices the registry's default model is shown and onDeviceSelected
 * receives null, so that method must accept null.
 */
package com.gallatix.bank.module.paycheckout;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;

import java.util.Iterator;

class DeviceListResponseListener implements Response.Listener {
    final MposPayActivity activity;
    final OutPacketgetDeviceListEntity request;

    DeviceListResponseListener(MposPayActivity activity, OutPacketgetDeviceListEntity request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        this.activity.dismissDialog();
        InPacketgetDeviceListEntity inPacketEntity = (InPacketgetDeviceListEntity)this.activity.getInPacketEntity(this.request.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if(this.activity.praseResult(inPacketEntity)) {
            // deviceList is replaced, not merged, each time a reply arrives.
            this.activity.deviceList = inPacketEntity.getResponsebody().getDeviceList();
            if(this.activity.deviceList != null && this.activity.deviceList.size() > 0) {
                // Prefer the device flagged as default, otherwise the first one
                DeviceListEntity defaultDevice = null;
                Iterator<DeviceListEntity> iterator = this.activity.deviceList.iterator();

                // Example: flags ["0", "1", "1"] pick the second entry, because the loop stops at
                // the first "1". Flags ["0", null] match nothing, so the first entry is taken
                // below. Null entries are skipped during the scan.
                while(iterator.hasNext()) {
                    DeviceListEntity entity = iterator.next();
                    if(entity != null && "1".equals(entity.getDefaultFlag())) {
                        defaultDevice = entity;
                        break;
                    }
                }

                if(defaultDevice == null) {
                    defaultDevice = this.activity.deviceList.get(0);
                }

                this.activity.currentDeviceText.setText(defaultDevice.getDeviceModel());
                // The icon and the label both come from the same getDeviceModel() value, with
                // getDeviceIconRes turning the model text into a drawable resource.
                this.activity.deviceImage.setBackgroundResource(this.activity.getDeviceIconRes(defaultDevice.getDeviceModel()));
                this.activity.onDeviceSelected(defaultDevice);
            } else {
                // For an empty or null list, MposDeviceRegistry.defaultDeviceIndex is looked up
                // with deviceByCode twice, once for the label and once for the icon.
                this.activity.currentDeviceText.setText(MposDeviceRegistry.deviceByCode(MposDeviceRegistry.defaultDeviceIndex).getModel());
                this.activity.deviceImage.setBackgroundResource(this.activity.getDeviceIconRes(MposDeviceRegistry.deviceByCode(MposDeviceRegistry.defaultDeviceIndex).getModel()));
                this.activity.onDeviceSelected((DeviceListEntity)null);
            }
        }

    }
}
