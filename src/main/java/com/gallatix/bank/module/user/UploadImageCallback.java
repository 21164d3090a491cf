/*
 * Handles the result of a head-image upload from UserQueryInformationActivity. On success it
 * parses the reply and, if accepted, saves the returned head URL in the session user info. It then
 * reads the URL back and loads it into the activity's head image view through Volley's
 * ImageLoader. On failure it shows an upload tip toast; both paths close the progress dialog
 * first.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

class UploadImageCallback extends lib.http.client.ResponseCallback<Object> {
	final OutPacketuploadImageEntity entity;
	final UserQueryInformationActivity activity;

	UploadImageCallback(UserQueryInformationActivity queryActivity, OutPacketuploadImageEntity entity) {
		activity = queryActivity;
		this.entity = entity;
	}
	


	@Override
	public void onSuccess(Object response) {
		super.onSuccess(response);
		activity.dismissDialog();
		String responseStr = (String) response;
		InPacketuploadImageEntity prasePacket1XX = (InPacketuploadImageEntity) activity.getInPacketEntity(
				entity.getFunctionName(), responseStr.toString());
		// 解析多报文
		if (activity.praseResult(prasePacket1XX)) {
			LogFactory.d("test", responseStr);
			ServiceLocator.getAccountState().getUserInfo().setUserHeadUrl(prasePacket1XX.getResponsebody().getUserHeadUrl());
			String headUrl = ServiceLocator.getAccountState().getUserInfo().getUserHeadUrl();
			// The male head drawable is used both as the placeholder while loading and as the
			// image when loading fails.
			com.android.volley.toolbox.ImageLoader.ImageListener options = com.android.volley.toolbox.ImageLoader.getImageListener(
					activity.headImage, R.drawable.user_head_male, R.drawable.user_head_male);
			activity.imageLoader.get(headUrl, options);
		}
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String content) {
		super.onFailure(error, statusCode, content);
		activity.dismissDialog();
		activity.showToast(ValueUtil.getString(R.string.string_user_query_info_tip05));
	}

}
