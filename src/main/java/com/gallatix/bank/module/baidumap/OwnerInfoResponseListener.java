/*
 * Receives the Volley reply to MapActivity's owner-info request and decodes it with the function
 * name of the request entity it was built with. When praseResult accepts the reply, it opens
 * WalletPayForStoreActivity with the response body and closes the map screen.
 */
package com.gallatix.bank.module.baidumap;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.module.wallet.WalletPayForStoreActivity;

class OwnerInfoResponseListener implements Response.Listener {
	final MapActivity activity;
	final OutPacketgetOwnerInfoEntity entity;

	OwnerInfoResponseListener(MapActivity activity, OutPacketgetOwnerInfoEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object arg0) {
		// The reply is cast to String; a reply of another type would fail the cast.
		handleOwnerInfo((String) arg0);
	}

	public void handleOwnerInfo(String jsonString) {
		// The progress dialog is dismissed first, so it closes whether or not the reply is
		// accepted.
		activity.dismissDialog();

		InPacketgetOwnerInfoEntity mInPacket = (InPacketgetOwnerInfoEntity) activity.getInPacketEntity(entity.getFunctionName(), jsonString.toString());
		if (activity.praseResult(mInPacket)) {
			InPacketgetOwnerInfoBody responsebody = mInPacket.getResponsebody();
			// The body is passed under its class's simple name as the extra key, so the receiving
			// screen reads it with that same key.
			activity.startActivity(new Intent(activity.mContext, WalletPayForStoreActivity.class).putExtra(InPacketgetOwnerInfoBody.class.getSimpleName(), responsebody));
			// Finishing after the launch removes the map screen from the back stack.
			activity.finish();
		}
	}
}
