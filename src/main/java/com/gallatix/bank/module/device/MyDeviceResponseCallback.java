/*
 * Handles the reply to the device-list request from DeviceMyDeviceActivity. It closes the progress
 * dialog and parses the text into an InPacketgetDeviceListEntity, keyed by the request's function
 * name. If praseResult accepts the packet, it passes the response body's device list to
 * showDeviceList.
 */
package com.gallatix.bank.module.device;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.utils.common.LogFactory;

class MyDeviceResponseCallback implements Response.Listener {
	final DeviceMyDeviceActivity activity;
	final OutPacketgetDeviceListEntity entity;

	MyDeviceResponseCallback(DeviceMyDeviceActivity activity,
			OutPacketgetDeviceListEntity entity) {
		this.activity = activity;
        this.entity = entity;
    }

	@Override
	public void onResponse(Object result) {
		handleResponse((String) result);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test", "response" + response);
		InPacketgetDeviceListEntity baseInPacket = (InPacketgetDeviceListEntity) activity
				.getInPacketEntity(
						entity.getFunctionName(),
						response.toString());
		Gson gson = new Gson();
		// If praseResult rejects the packet, this method leaves the list on screen unchanged.
		if (activity.praseResult(baseInPacket)) {
			activity.showDeviceList(baseInPacket.getResponsebody().getDeviceList());
		}
	}
}
