/*
 * Handles the reply to a device-list request from StoreAddCreditCardActivity. It sets the
 * activity's pendingSelect flag when the returned list holds at least one device.
 * PayButtonClickListener reads that flag to skip the device-selection dialog.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;

import java.util.List;

class DeviceListResponseListener implements Response.Listener {
	final StoreAddCreditCardActivity	activity;
	final OutPacketgetDeviceListEntity	request;


	DeviceListResponseListener(StoreAddCreditCardActivity activity, OutPacketgetDeviceListEntity request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onResponse(Object object) {
		handleDeviceListResponse((String) object);
	}

	/**
	 * 请求结果
	 */
	public void handleDeviceListResponse(String result) {
		InPacketgetDeviceListEntity entity = (InPacketgetDeviceListEntity) activity.getInPacketEntity(request.getFunctionName(), result.toString());
		if (activity.praseResult(entity)) {
			List<DeviceListEntity> devices = entity.getResponsebody().getDeviceList();
			// A null or empty list leaves pendingSelect untouched rather than clearing it.
			if (devices != null && devices.size() > 0) {
				activity.pendingSelect = true;
			}
		}
	}
}
