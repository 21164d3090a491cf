/*
 * Handles the server's reply to the add-device request that DeviceAddDeviceActivity sends. It
 * closes the progress dialog and parses the reply text into an InPacketaddDeviceEntity, keyed by
 * the function name of the request packet it was built with. When the activity's praseResult
 * accepts the packet, it shows a bind-success toast and closes the activity.
 */
package com.gallatix.bank.module.device;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

class AddDeviceResponseCallback implements Response.Listener {
	final DeviceAddDeviceActivity activity;
	final OutPacketaddDevicetEntity entity;

	AddDeviceResponseCallback(DeviceAddDeviceActivity activity,
			OutPacketaddDevicetEntity entity) {
		this.activity = activity;
        this.entity = entity;
    }

	@Override
	public void onResponse(Object result) {
		// The cast requires the request to deliver its reply as a String; any other type throws
		// ClassCastException here.
		handleResponse((String) result);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test", "response" + response);
		InPacketaddDeviceEntity baseInPacket = (InPacketaddDeviceEntity) activity
				.getInPacketEntity(
						entity.getFunctionName(),
						response.toString());
		Gson gson = new Gson();
		// If praseResult rejects the packet, this method does nothing more and the add screen
		// stays open.
		if (activity.praseResult(baseInPacket)) {
			CommonUtils.showToast(ValueUtil
					.getString(R.string.string_device_bind_success));
			activity.finish();
		}
	}
}
