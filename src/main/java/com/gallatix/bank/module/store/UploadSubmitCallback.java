/*
 * Handles the result of an image upload that leads to submission. On any successful response it
 * frees the activity's card bitmap. Then, if the activity accepts the reply, it submits the
 * authorization; otherwise it re-enables the save button. A request failure also re-enables the
 * button and shows a toast, but does not free the bitmap.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.ValueUtil;

import lib.http.client.ResponseCallback;

class UploadSubmitCallback extends ResponseCallback<Object> {
    final StoreCreditCardAuthOtherActivity activity;
    final OutPacketuploadImageEntity entity;

    UploadSubmitCallback(StoreCreditCardAuthOtherActivity activity1, OutPacketuploadImageEntity o) {
        super();
        activity = activity1;
        this.entity = o;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        activity.dismissDialog();
        // The bitmap is recycled and cleared before parsing, so it is freed whether the reply is
        // accepted or rejected.
        if (activity.cardImage != null) {
            activity.cardImage.recycle();
            activity.cardImage = null;
        }
        String s = (String) t;
        InPacketuploadImageEntity inPacketuploadImageEntity = (InPacketuploadImageEntity)activity.getInPacketEntity(entity.getFunctionName(),s.toString());
        if(activity.praseResult(inPacketuploadImageEntity)){
            activity.submitAuth();
        }else{
            activity.saveButton.setClickable(true);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // On failure the bitmap in cardImage is left as it is.
        super.onFailure(t, errorNo, strMsg);
        activity.dismissDialog();
        activity.saveButton.setClickable(true);
        activity.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
    }
}
