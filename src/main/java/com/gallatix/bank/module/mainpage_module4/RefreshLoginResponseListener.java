/*
 * Handles the refresh-login-info response. The string is parsed through the activity, and on
 * success the returned body updates the shared account state before the me page is refreshed. On a
 * rejected result only the dialog is closed.
 */
package com.gallatix.bank.module.mainpage_module4;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoBody;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.global.session.ServiceLocator;

/**
 * 刷新登录信息
 */

class RefreshLoginResponseListener implements Response.Listener {

	final AbsContentActivityModuleFour activity;
	final OutPacketrefreshLoginInfoEntity entity;

	RefreshLoginResponseListener(AbsContentActivityModuleFour activity,
			OutPacketrefreshLoginInfoEntity outPacket) {
		this.activity = activity;
		this.entity = outPacket;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		InPacketrefreshLoginInfoEntity result = (InPacketrefreshLoginInfoEntity) activity
				.getInPacketEntity(entity.getFunctionName(), response.toString());
		if (activity.praseResult(result)) {
			InPacketrefreshLoginInfoBody responseBody = result.getResponsebody();
			// An accepted result with a null body changes nothing.
			if (responseBody != null) {
				// Updating the account state comes first, so the refreshed page reads the new
				// login info.
				ServiceLocator.getAccountState().updateLoginInfo(responseBody);
				activity.refreshMeFragment();
			}
		} else {
			activity.dismissDialog();
		}
	}

}
