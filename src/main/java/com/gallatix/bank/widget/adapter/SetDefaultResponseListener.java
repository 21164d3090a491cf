/*
 * Handles the reply to MyDeviceAdapter.requestSetDefault. It dismisses the progress dialog and
 * parses the string using the request's function name. If the activity accepts the result, the
 * adapter refreshes its flags, so that the row at selectedPosition becomes the only default.
 */
package com.gallatix.bank.widget.adapter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhsetdefaultdevice.InPacketsetDefaultDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhsetdefaultdevice.OutPacketsetDefaultDeviceEntity;
import com.gallatix.bank.utils.common.LogFactory;

class SetDefaultResponseListener implements Response.Listener {
	final MyDeviceAdapter adapter;
	/**
	 * Used only for its function name, which picks the reply type to parse.
	 */
	final OutPacketsetDefaultDeviceEntity request;

	SetDefaultResponseListener(MyDeviceAdapter adapter,
			OutPacketsetDefaultDeviceEntity request) {
		this.adapter = adapter;
		this.request = request;
	}

	@Override
	public void onResponse(Object response) {
		String responseResult = (String) response;
		handleSetDefaultResponse(responseResult);
	}

	@SuppressWarnings("deprecation")
	public void handleSetDefaultResponse(String response) {
		this.adapter.activity.dismissDialog();
		LogFactory.d("test", "response" + response);
		InPacketsetDefaultDeviceEntity mInPacketsetDefaultDeviceEntity = (InPacketsetDefaultDeviceEntity) this.adapter.activity
						.getInPacketEntity(this.request.getFunctionName(),
								response.toString());
		Gson gson = new Gson();
		if (this.adapter.activity.praseResult(mInPacketsetDefaultDeviceEntity)) {
			// Uses selectedPosition as it stands when the reply arrives.
			adapter.refreshDefaultFlags();
		}
	}
}
