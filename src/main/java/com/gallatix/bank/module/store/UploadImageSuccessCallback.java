/*
 * Handles the reply to the second photo upload and, when it is accepted, submits the attestation.
 * The bitmap held for upload is recycled as soon as any success reply arrives, whether or not the
 * server accepts it. An accepted reply calls submitAuth with the save button still disabled. A
 * rejected reply or a failed request re-enables the button with its blue background, and a failure
 * also shows an upload error toast.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.ValueUtil;

class UploadImageSuccessCallback extends lib.http.client.ResponseCallback<Object>
{
    final StoreRNSuperAttActivity           activity;
    final OutPacketuploadImageEntity request;

    UploadImageSuccessCallback(StoreRNSuperAttActivity activity, OutPacketuploadImageEntity request)
    {
        this.activity = activity;
        this.request = request;
    }

    /**
     * 成功后回调方法
     *
     * @param object    服务器返回信息
     */
    @Override
    public void onSuccess(Object object)
    {
        super.onSuccess(object);
        activity.dismissDialog();

        // Recycling before parsing frees the decoded image on both outcomes, and nulling the field
        // stops a later load from recycling it twice.
        if (null != activity.photoBitmap)
        {
            activity.photoBitmap.recycle();
            activity.photoBitmap = null;
        }

        String response = (String) object;
        InPacketuploadImageEntity entity = (InPacketuploadImageEntity) activity
                .getInPacketEntity(request.getFunctionName(),
                        response.toString());
        if (activity.praseResult(entity))
        {
            // The save button stays disabled while the attestation request runs.
            activity.submitAuth();
        }
        else
        {
            activity.saveButton.setClickable(true);
            activity.saveButton
                    .setBackgroundDrawable(activity.getResources()
                            .getDrawable(R.drawable.btn_blue_gallatix));
        }
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg)
    {
        // On failure photoBitmap is left untouched, unlike onSuccess.
        super.onFailure(throwable, errorNo, strMsg);
        activity.dismissDialog();
        activity.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
        activity.saveButton.setClickable(true);
        activity.saveButton
                .setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.btn_blue_gallatix));
    }
}
