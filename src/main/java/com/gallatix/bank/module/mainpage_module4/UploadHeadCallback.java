/*
 * Completes the head-picture upload, and both outcomes close the dialog first. On success, the
 * response is parsed through the activity, and if it is accepted, the new head URL is stored on
 * the current user and the me fragment is redrawn. On failure, a toast reports that the upload
 * failed.
 */
package com.gallatix.bank.module.mainpage_module4;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

class UploadHeadCallback extends lib.http.client.ResponseCallback<Object> {

	final AbsContentActivityModuleFour activity;
	final OutPacketuploadImageEntity entity;

	UploadHeadCallback(AbsContentActivityModuleFour activity,
			OutPacketuploadImageEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onSuccess(Object data) {
		// The base callback runs before this class's own handling.
		super.onSuccess(data);
		activity.dismissDialog();
		String response = (String) data;
		InPacketuploadImageEntity result = (InPacketuploadImageEntity) activity
				.getInPacketEntity(entity.getFunctionName(), response.toString());

		if (activity.praseResult(result)) {
			LogFactory.d("test", response);
			// The URL is stored on the shared user before refreshView, so the redrawn fragment can
			// read it; the fragment is found by MainPageActivity_Four_Me's simple class name.
			ServiceLocator.getAccountState().getUser()
					.setUserHeadUrl(result.getResponsebody().getUserHeadUrl());
			BankApp.getInstance().getFragment(
					MainPageActivity_Four_Me.class.getSimpleName()).refreshView();
		}
	}

	@Override
	public void onFailure(Throwable error, int errorNo, String message) {
		super.onFailure(error, errorNo, message);
		activity.dismissDialog();
		activity.showToast(ValueUtil
				.getString(R.string.string_upload_head_pic_fail));
	}
}
