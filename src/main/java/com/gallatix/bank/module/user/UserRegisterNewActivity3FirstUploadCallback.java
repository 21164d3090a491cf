/*
 * Receives the result of the first image upload in UserRegisterNewActivity3. On success the reply
 * is parsed and checked by praseResult. If it is accepted, a progress indicator is shown and a new
 * thread prepares the back photo through UserRegisterNewActivity3FirstPhotoLoader. On failure a
 * tip toast appears and the submit button is re-enabled in blue.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.ValueUtil;

class UserRegisterNewActivity3FirstUploadCallback extends lib.http.client.ResponseCallback<Object> {
    final UserRegisterNewActivity3 activity;
    final OutPacketuploadImageEntity entity;

    UserRegisterNewActivity3FirstUploadCallback(UserRegisterNewActivity3 activity, OutPacketuploadImageEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onSuccess(Object arg2) {
        super.onSuccess(arg2);
        activity.dismissDialog();
        String response = (String) arg2;
        InPacketuploadImageEntity inEntity = (InPacketuploadImageEntity) activity.getInPacketEntity(
                entity.getFunctionName(), response.toString());
        // A rejected reply ends the chain here; the back photo is only loaded and uploaded through
        // the loader thread started below.
        if (activity.praseResult(inEntity)) {
            activity.showProgress(null);
            new Thread(new UserRegisterNewActivity3FirstPhotoLoader(this)).start();
        }
    }

    @Override
    public void onFailure(Throwable arg3, int arg4, String arg5) {
        super.onFailure(arg3, arg4, arg5);
        activity.dismissDialog();
        activity.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
        activity.submitButton.setClickable(true);
        activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_blue_gallatix));
    }
}
