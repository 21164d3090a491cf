/*
 * Handles the device-list reply by setting activity.initialized to true when the server returns at
 * least one device. A failed parse, or a null or empty list, leaves the flag as it was. No dialog
 * is dismissed and the returned devices are not stored anywhere.
 */
package com.gallatix.bank.module.store;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;

import java.util.List;

/**
 * The posted message carries the serial as obj, and the handler tests it for emptiness.
 */
class DeviceListResponseListener2 implements Response.Listener {

    final StoreAddBankCardActivity activity;
    final OutPacketgetDeviceListEntity entity;

    DeviceListResponseListener2(StoreAddBankCardActivity activity, OutPacketgetDeviceListEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        handleResponse(responseStr);
    }

    public void handleResponse(String response) {
        InPacketgetDeviceListEntity entity = (InPacketgetDeviceListEntity) activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if (activity.praseResult(entity)) {
        	List<DeviceListEntity> deviceList = entity.getResponsebody().getDeviceList();
        	// A null list and a zero-size list are treated alike, and both return before the flag
        	// is touched.
        	if (deviceList == null || deviceList.size() <= 0) {
        		return;
        	}
        	activity.initialized = true;
        }
    }
}
