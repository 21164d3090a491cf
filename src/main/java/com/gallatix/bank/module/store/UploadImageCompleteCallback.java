/*
 * Handles the reply to the first photo upload of the super attestation. Both callbacks call the
 * superclass first. An accepted reply keeps the save button disabled, shows progress and loads the
 * second photo on a new thread. A rejected reply or a failed request re-enables the button with
 * its blue background, and a failure also shows an upload error toast.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.ValueUtil;

class UploadImageCompleteCallback extends lib.http.client.ResponseCallback<Object>
{
    final StoreRNSuperAttActivity           activity;
    final OutPacketuploadImageEntity request;

    UploadImageCompleteCallback(StoreRNSuperAttActivity activity, OutPacketuploadImageEntity request)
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
        // The cast assumes the client delivers the body as a String.
        String response = (String) object;
        InPacketuploadImageEntity entity = (InPacketuploadImageEntity) activity
                .getInPacketEntity(request.getFunctionName(),
                        response.toString());
        if (activity.praseResult(entity))
        {
            // The button stays disabled because the chain goes on with the second photo.
            activity.showProgress(null);
            new Thread(new LoadUploadImageRunnable(this)).start();
        }
        else
        {
            // Restoring the button lets the user retry after the server rejects the upload.
            activity.saveButton.setClickable(true);
            activity.saveButton
                    .setBackgroundDrawable(activity.getResources()
                            .getDrawable(R.drawable.btn_blue_gallatix));
        }
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg)
    {
        super.onFailure(throwable, errorNo, strMsg);
        activity.dismissDialog();
        // The failure toast is shown after the dialog is dismissed, so it is not hidden behind the
        // dialog.
        activity.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
        activity.saveButton.setClickable(true);
        activity.saveButton
                .setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.btn_blue_gallatix));
    }
}
