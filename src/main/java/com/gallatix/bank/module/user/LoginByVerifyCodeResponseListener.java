/*
 * Handles the reply to a verify-code login from UserLoginCheckActivity. After closing the progress
 * dialog, it parses the reply and, if the activity accepts the result, stores a
 * LoginSuccessHandler built from the response body on the activity. The agreement flags then
 * decide whether to complete the login at once, open the agreement screen first, or refuse the
 * login with a toast.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.gallatix.bank.entity.transcode.ejyhloginbyverifycode.InPacketloginByVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyverifycode.OutPacketloginByVerifyCodeEntity;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.module.user.login.LoginSuccessHandler;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.PreferenceManager;

class LoginByVerifyCodeResponseListener implements com.android.volley.Response.Listener {
	final OutPacketloginByVerifyCodeEntity entity;
	final UserLoginCheckActivity activity;

	LoginByVerifyCodeResponseListener(UserLoginCheckActivity checkActivity, OutPacketloginByVerifyCodeEntity entity) {
		activity = checkActivity;
		this.entity = entity;

	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		InPacketloginByVerifyCodeEntity prasePacket1XX = (InPacketloginByVerifyCodeEntity) activity
				.getInPacketEntity(entity.getFunctionName(), response.toString());
		// 解析多报文
		if (activity.praseResult(prasePacket1XX)) {
			// Set before the branch, so paySignStore holds this login's handler in every branch,
			// including the agreement and refusal paths.
			activity.paySignStore = new LoginSuccessHandler(activity.mContext, prasePacket1XX.getResponsebody());
			String confirmAgreement = prasePacket1XX.getResponsebody().getConfirmAgreement();
			// Login completes at once when the stored protocol_isNewFlow preference is "02" or
			// confirmAgreement is "0". A value of "1" opens DDFUserAgreement with read_protocol
			// set, under request code 1001. Any other value, null included, shows the failure
			// toast and leaves the activity open.
			if (PreferenceManager.getValueByKey("protocol_isNewFlow").equals("02")
					|| (confirmAgreement != null && confirmAgreement.equals("0"))) {
				activity.paySignStore.onLoginSuccess();
				activity.finish();
			} else if (confirmAgreement != null && confirmAgreement.equals("1")) {
				activity.startActivityForResult(new Intent(activity, DDFUserAgreement.class).putExtra("read_protocol", true),
						1001);
			} else {
				CommonUtils.showToast("确认协议失败，不能登录");
			}

		}
	}
}
