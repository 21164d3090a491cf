/*
 * Handles the result of the head-picture upload through the HTTP library's ResponseCallback. Both
 * outcomes first run the base-class hook and close the activity's dialog. On success the reply is
 * parsed, and if it is accepted the new head URL is stored in the current user info and the
 * MainMeFragment held by BankApp is refreshed. On failure the upload-failed toast is shown.
 */
package com.gallatix.bank.module.mainpage;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

import lib.http.client.ResponseCallback;

class UploadHeadCallback extends ResponseCallback<Object> {
    final MainPageActivity activity;
    final OutPacketuploadImageEntity entity;

    UploadHeadCallback(MainPageActivity activity2, OutPacketuploadImageEntity entity) {
        this.activity = activity2;
        this.entity = entity;
    }

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        this.activity.dismissDialog();
        String result = (String) response;
        InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), result.toString());
        if (this.activity.praseResult(inPacketEntity)) {
            LogFactory.d("test", result);
            // The URL is stored before the refresh so the fragment can show the new picture.
            ServiceLocator.getAccountState().getUserInfo().setUserHeadUrl(inPacketEntity.getResponsebody().getUserHeadUrl());
            // The fragment is looked up in BankApp with MainMeFragment's simple class name as the
            // key.
            BankApp.getInstance().getFragment(MainMeFragment.class.getSimpleName()).refreshView();
        }
    }

    @Override
    public void onFailure(Throwable e, int errorNo, String strMsg) {
        super.onFailure(e, errorNo, strMsg);
        this.activity.dismissDialog();
        this.activity.showToast(ValueUtil.getString(R.string.string_upload_head_pic_fail));
    }
}
