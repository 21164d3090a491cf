/*
 * Receives the result of the last photo upload on UserRegisterNewActivity2. When the reply is
 * accepted, it submits the certification. Success first releases the activity's selectedBitmap and
 * then parses the reply through the activity. A rejected reply or a network failure makes the
 * upload button clickable and blue again so the user can try once more.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import lib.http.client.ResponseCallback;

class PhotoUploadFinalCallback extends ResponseCallback<Object> {

    final UserRegisterNewActivity2 activity;
    final OutPacketuploadImageEntity entity;

    PhotoUploadFinalCallback(UserRegisterNewActivity2 a, OutPacketuploadImageEntity entity) {
        super();
        activity = a;
        this.entity = entity;
    }

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        // A bitmap is recycled only if one is present. compressRatio is cleared with it, so the
        // bitmap and its ratio are reset together.
        if (activity.selectedBitmap != null) {
            activity.selectedBitmap.recycle();
            activity.selectedBitmap = null;
            activity.compressRatio = 0;
        }
        activity.dismissDialog();

        String result = (String) response;
        InPacketuploadImageEntity resposeEntity = (InPacketuploadImageEntity) activity
                .getInPacketEntity(entity.getFunctionName(),
                        result.toString());

        // Only an accepted reply moves on to submitCertification. Until then the button stays in
        // whatever state the earlier steps left it.
        if (activity.praseResult(resposeEntity)) {
            LogFactory.d("test", result);

            // start to commit information
            activity.submitCertification();
        } else {
            activity.uploadButton.setClickable(true);
            activity.uploadButton.setBackgroundDrawable(activity.getResources().getDrawable(
                    R.drawable.btn_blue_gallatix));
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        // A failed request shows the shared photo upload error and restores the button the same
        // way a rejected reply does.
        super.onFailure(error, errorNo, strMsg);
        activity.dismissDialog();
        activity.showToast(ValueUtil.getString(
                R.string.string_photo_upload_errmsg));

        activity.uploadButton.setClickable(true);
        activity.uploadButton.setBackgroundDrawable(activity.getResources().getDrawable(
                R.drawable.btn_blue_gallatix));
    }
}
