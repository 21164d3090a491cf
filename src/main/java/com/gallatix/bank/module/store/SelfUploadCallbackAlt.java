/*
 * Receives the result of the back image upload, the last step of the photo chain on the self-auth
 * screen. A success calls submitAuth. A rejected response or a transport failure re-enables the
 * submit button, and a transport failure also shows a fixed toast.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.ValueUtil;
import lib.http.client.ResponseCallback;

/**
 * Callback after back image uploaded; then submits auth
 */
class SelfUploadCallbackAlt extends ResponseCallback<Object> {
    final StoreCreditCardAuthSelfActivity activity;
    final OutPacketuploadImageEntity entity;

    SelfUploadCallbackAlt(StoreCreditCardAuthSelfActivity activity,
                          OutPacketuploadImageEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        activity.dismissDialog();
        // Both uploads are done, so the shared bitmap is recycled and cleared before the result
        // check; it is freed on either outcome.
        if (activity.cardPhoto != null) {
            activity.cardPhoto.recycle();
            activity.cardPhoto = null;
        }
        String s = (String) t;
        InPacketuploadImageEntity inPacketuploadImageEntity = (InPacketuploadImageEntity) activity
                .getInPacketEntity(entity.getFunctionName(), s.toString());
        if (activity.praseResult(inPacketuploadImageEntity)) {
            activity.submitAuth();
        } else {
            activity.submitButton.setClickable(true);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.dismissDialog();
        activity.submitButton.setClickable(true);
        // errorNo and strMsg are not used; the message shown is always the same resource string.
        activity.showToast(ValueUtil
                .getString(R.string.string_store_RN_super_att_tip09));
    }
}
