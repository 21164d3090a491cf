/*
 * Handles the reply to the add-device request. It closes the progress dialog, parses the reply
 * through the activity and, when the activity accepts the result, records the connected card
 * reader in the activity's device list and goes on to card payment. It reads the reader's serial
 * and device type from the activity's mposDevice, so that device must still be set when the reply
 * arrives.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.utils.common.LogFactory;

class AddDeviceResponseListener2 implements Response.Listener {
	final StoreCreditCardAuthOtherActivity activity;

	final OutPacketaddDevicetEntity entity;
	AddDeviceResponseListener2(StoreCreditCardAuthOtherActivity activity1, OutPacketaddDevicetEntity o) {
		super();
		activity = activity1;
		entity = o;
	}

	@Override
	public void onResponse(Object obj) {
		handleAddDeviceResult((String) obj);
	}

	public void handleAddDeviceResult(String s) {
		activity.dismissDialog();
		LogFactory.d("test", (new StringBuilder("response")).append(s)
				.toString());
		// The reply text is turned into a typed entity using the function name of the outgoing
		// packet, so the listener must be built with the packet that was sent.
		InPacketaddDeviceEntity intpacketadddeviceentity = (InPacketaddDeviceEntity) activity
				.getInPacketEntity(entity.getFunctionName(), s.toString());
		new Gson();
		// The device is added only when the activity accepts the result; on any other result
		// nothing more happens here.
		if (activity.praseResult(intpacketadddeviceentity)) {
			DeviceListEntity entity = new DeviceListEntity();
			entity.setPsamCode(activity.mposDevice.getSerial());
			entity.setDeviceModel(activity.mposDevice.getDeviceType().getModel());
			entity.setDeviceType(activity.mposDevice.getDeviceType().getKind());
			entity.setDeviceName(activity.mposDevice.getDeviceType().getDescription());
			activity.deviceList.add(entity);
			activity.payByCard();
		}
	}
}
