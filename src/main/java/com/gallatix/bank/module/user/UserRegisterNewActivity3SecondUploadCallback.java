/*
 * Receives the result of the second image upload in UserRegisterNewActivity3. On success the
 * pending bitmap is released, then the reply is parsed and checked by praseResult, and an accepted
 * reply calls submitSuperAuth. On failure a tip toast appears and submitButton is made clickable
 * and blue again.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.ValueUtil;

class UserRegisterNewActivity3SecondUploadCallback extends lib.http.client.ResponseCallback<Object> {
    final UserRegisterNewActivity3 activity;
    final OutPacketuploadImageEntity entity;

    UserRegisterNewActivity3SecondUploadCallback(UserRegisterNewActivity3 activity, OutPacketuploadImageEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onSuccess(Object arg2) {
        super.onSuccess(arg2);
        activity.dismissDialog();
        // The bitmap is freed before parsing, so it is released even when the reply is rejected.
        if (activity.pendingBitmap != null) {
            activity.pendingBitmap.recycle();
            activity.pendingBitmap = null;
        }
        String response = (String) arg2;
        InPacketuploadImageEntity inEntity = (InPacketuploadImageEntity) activity.getInPacketEntity(
                entity.getFunctionName(), response.toString());
        if (activity.praseResult(inEntity)) {
            activity.submitSuperAuth();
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
