/*
 * Handles the Volley reply to BaiduMapActivity's shop-address submission and dismisses the
 * progress dialog. It decodes the reply under the request entity's function name. When the reply
 * is accepted, it saves the address in the session's user info, shows a success toast and finishes
 * the screen; otherwise the screen stays open and the saved address is unchanged.
 */
package com.gallatix.bank.module.baidumap;

import android.app.Activity;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhsetshopaddress.InPacketsetShopAddressEntity;
import com.gallatix.bank.entity.transcode.ejyhsetshopaddress.OutPacketsetShopAddressEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.ValueUtil;

class SetShopAddressResponseListener implements Response.Listener {
	final BaiduMapActivity activity;
	final OutPacketsetShopAddressEntity entity;

	SetShopAddressResponseListener(BaiduMapActivity activity, OutPacketsetShopAddressEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object arg0) {
		handleShopAddress((String) arg0);
	}

	public void handleShopAddress(String jsonString) {
		activity.dismissDialog();

		// Decoded under the same function name as the outgoing packet.
		InPacketsetShopAddressEntity mInPacket = (InPacketsetShopAddressEntity) activity.getInPacketEntity(entity.getFunctionName(), jsonString.toString());
		if (activity.praseResult(mInPacket)) {
			// The saved address is read from addressInput when the reply arrives, so it is
			// whatever the field holds at that moment.
			ServiceLocator.getAccountState().getUserInfo().setStoreAddr(activity.addressInput.getText().toString());
			activity.showToast(ValueUtil.getString(R.string.string_baidumap_select_shop_addr_success));
			((Activity) activity.mContext).finish();
		}
	}
}
