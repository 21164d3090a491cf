/*
 * Handles the reply to an add-device request from StoreAddCreditCardActivity. Once the activity
 * accepts the result, it records the connected reader in the activity's device list and moves on
 * to card swiping.
 */
package com.gallatix.bank.module.store;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.utils.common.LogFactory;

class AddDeviceResponseListener implements Response.Listener {
	final StoreAddCreditCardActivity		activity;
	final OutPacketaddDevicetEntity	request;


	AddDeviceResponseListener(StoreAddCreditCardActivity activity, OutPacketaddDevicetEntity request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onResponse(Object object) {
		handleAddDeviceResponse((String) object);
	}

	/**
	 * 请求结果
	 */
	public void handleAddDeviceResponse(String result) {
		activity.dismissDialog();
		LogFactory.d("test", "response" + result);
		InPacketaddDeviceEntity entity = (InPacketaddDeviceEntity) activity.getInPacketEntity(request.getFunctionName(), result.toString());
		Gson gson = new Gson();
		if (activity.praseResult(entity)) {
			// The entry is built from the live driver rather than from the reply. The serial
			// becomes the PSAM code, and the model, kind and description come from the device
			// type.
			DeviceListEntity deviceItem = new DeviceListEntity();
			deviceItem.setPsamCode(activity.mposDriver.getSerial());
			deviceItem.setDeviceModel(activity.mposDriver.getDeviceType().getModel());
			deviceItem.setDeviceType(activity.mposDriver.getDeviceType().getKind());
			deviceItem.setDeviceName(activity.mposDriver.getDeviceType().getDescription());
			activity.deviceList.add(deviceItem);
			// Swiping starts only after the device has been added to the list; on a rejected
			// result the flow stops here.
			activity.startSwipeCard();
		}
	}
}
