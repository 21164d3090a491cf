/*
 * Receives the result of the upload on UserRegisterNewActivity2 that PhotoLoaderSecondTask
 * follows. An accepted reply shows a progress and starts a new thread running
 * PhotoLoaderSecondTask. That task loads the image3View photo and reports back through
 * uploadHandler with what 3. A rejected reply or a network failure re-enables the upload button
 * and restores its blue background for a retry.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import lib.http.client.ResponseCallback;

class PhotoUploadSecondCallback extends ResponseCallback<Object> {

    final UserRegisterNewActivity2 activity;
    final OutPacketuploadImageEntity entity;

    PhotoUploadSecondCallback(UserRegisterNewActivity2 a, OutPacketuploadImageEntity entity) {
        super();
        activity = a;
        this.entity = entity;
    }

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        activity.dismissDialog();

        String result = (String) response;
        InPacketuploadImageEntity resposeEntity = (InPacketuploadImageEntity) activity
                .getInPacketEntity(entity.getFunctionName(),
                        result.toString());

        if (activity.praseResult(resposeEntity)) {
            LogFactory.d("test", result);
            activity.showProgress(null);
            // The file is decoded on its own thread, not in this callback. The loader hands
            // control back only through the activity's uploadHandler.
            Thread thread = new Thread(new PhotoLoaderSecondTask(this));
            thread.start();
        } else {
            activity.uploadButton.setClickable(true);
            activity.uploadButton.setBackgroundDrawable(activity.getResources().getDrawable(
                    R.drawable.btn_blue_gallatix));
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        // A failed request shows the shared photo upload error before the button is re-enabled.
        super.onFailure(error, errorNo, strMsg);
        activity.dismissDialog();
        activity.showToast(ValueUtil.getString(
                R.string.string_photo_upload_errmsg));

        activity.uploadButton.setClickable(true);
        activity.uploadButton.setBackgroundDrawable(activity.getResources().getDrawable(
                R.drawable.btn_blue_gallatix));
    }
}
