/*
 * Volley listener for the device-list request sent from the header view. It parses the raw string
 * through the owning activity, and when the activity accepts the result, it writes the number of
 * returned devices into the given text view. If the result is rejected, the view is left
 * unchanged.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.utils.common.LogFactory;

class DeviceListResponseListener implements Response.Listener {

	final MeHeaderView owner;
	final OutPacketgetDeviceListEntity entity;
	final TextView view;

	DeviceListResponseListener(MeHeaderView owner,
			OutPacketgetDeviceListEntity outPacket, TextView textView) {
		this.owner = owner;
		this.entity = outPacket;
		this.view = textView;
	}

	@Override
	public void onResponse(Object response) {
		// The body is cast to String, so the request must deliver text.
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		LogFactory.d("test", "response" + response);
		InPacketgetDeviceListEntity result = (InPacketgetDeviceListEntity) owner.activity
				.getInPacketEntity(entity.getFunctionName(), response.toString());
		Gson gson = new Gson();
		if (owner.activity.praseResult(result)) {
			// The shown text is the list size, for example "3" for three devices or "0" for an
			// empty list.
			String text = "" + result.getResponsebody().getDeviceList().size();
			view.setText(text);
		}
	}
}
