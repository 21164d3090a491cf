/*
 * Handles the result of an image upload started from StoreCreditCardAuthOtherActivity. On a reply
 * the activity accepts, it shows a progress dialog and starts LoadImageRunnable on a new thread,
 * which posts code 4 when done. On a rejected reply, or a request failure, it re-enables the save
 * button, and a failure also shows a toast.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.ValueUtil;

import lib.http.client.ResponseCallback;

class UploadImageCallback extends ResponseCallback<Object> {
    final StoreCreditCardAuthOtherActivity activity;
    final OutPacketuploadImageEntity entity;
    UploadImageCallback(StoreCreditCardAuthOtherActivity activity1, OutPacketuploadImageEntity o) {
        super();
        activity = activity1;
        this.entity = o;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        activity.dismissDialog();
        String s = (String) t;
        InPacketuploadImageEntity inPacketuploadImageEntity = (InPacketuploadImageEntity)activity.getInPacketEntity(entity.getFunctionName(),s.toString());
        if(activity.praseResult(inPacketuploadImageEntity)){
            // Decoding the image happens off the UI thread while the progress dialog is shown.
            activity.showProgress(null);
            (new Thread(new LoadImageRunnable(this))).start();
        }else{
            activity.saveButton.setClickable(true);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Besides re-enabling the button, a failure closes the dialog and shows an upload-failed
        // tip.
        super.onFailure(t, errorNo, strMsg);
        activity.dismissDialog();
        activity.saveButton.setClickable(true);
        activity.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
    }
}
