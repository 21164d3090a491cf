/*
 * Receives the result of the head photo upload for UserRegisterActivity. On success it parses the
 * reply through the activity, and if praseResult accepts it, calls submitRegister. A registration
 * is therefore sent only after the photo upload is accepted. On failure it shows the head upload
 * error toast.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import lib.http.client.ResponseCallback;

class UserRegisterUploadCallback extends ResponseCallback<Object> {

    final UserRegisterActivity activity;
    final OutPacketuploadImageEntity entity;

    UserRegisterUploadCallback(UserRegisterActivity a, OutPacketuploadImageEntity entity) {
        super();
        activity = a;
        this.entity = entity;
    }

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        activity.dismissDialog();
        // The old dialog is replaced by a requesting progress before parsing, so the register
        // submission that follows runs with a progress visible.
        activity.showProgress(activity.getResources().getString(R.string.requesting));

        String result = (String) response;
        InPacketuploadImageEntity resposeEntity = (InPacketuploadImageEntity) activity
                .getInPacketEntity(entity.getFunctionName(),
                        result.toString());

        if (activity.praseResult(resposeEntity)) {
            activity.submitRegister();
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        activity.dismissDialog();
        activity.showToast(activity.getResources().getString(
                R.string.module_user_regiter_updatehead_failure));
    }
}
