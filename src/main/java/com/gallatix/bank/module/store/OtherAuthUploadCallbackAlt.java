/*
 * Receives the result of the second image upload. On a parsed success it shows progress and starts
 * OtherAuthImageLoadTaskAlt on a new thread. That task loads the third photo and posts code 3, so
 * the third upload follows. A rejected result or a transport failure re-enables the save button so
 * the user can retry.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.ValueUtil;
import lib.http.client.ResponseCallback;

/**
 * Callback after second image uploaded; triggers image load then third upload
 */
class OtherAuthUploadCallbackAlt extends ResponseCallback<Object> {
    final StoreCreditCardAuthOtherActivity activity;
    final OutPacketuploadImageEntity entity;

    OtherAuthUploadCallbackAlt(StoreCreditCardAuthOtherActivity activity,
                              OutPacketuploadImageEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        // The dialog is dismissed on every success path; a new progress dialog appears only when
        // the chain moves on.
        activity.dismissDialog();
        String s = (String) t;
        InPacketuploadImageEntity inPacketuploadImageEntity = (InPacketuploadImageEntity) activity
                .getInPacketEntity(entity.getFunctionName(), s.toString());
        if (activity.praseResult(inPacketuploadImageEntity)) {
            activity.showProgress(null);
            Thread thread = new Thread(new OtherAuthImageLoadTaskAlt(this));
            thread.start();
        } else {
            // Restores the save button that was made unclickable at the start of the chain, since
            // no later step will run.
            activity.saveButton.setClickable(true);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // The dialog is dismissed before the button is re-enabled and a fixed resource message is
        // shown; errorNo and strMsg are not used.
        activity.dismissDialog();
        activity.saveButton.setClickable(true);
        activity.showToast(ValueUtil
                .getString(R.string.string_store_RN_super_att_tip09));
    }
}
