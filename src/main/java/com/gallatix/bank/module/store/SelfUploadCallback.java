/*
 * Receives the result of the front image upload on the self-auth screen. On a parsed success it
 * shows progress and starts SelfImageLoadTask on a new thread. That task loads the back photo and
 * posts code 2, so the back upload follows. A rejected result or a transport failure re-enables
 * the submit button so the user can retry.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.ValueUtil;
import lib.http.client.ResponseCallback;

/**
 * Callback after front image uploaded; loads image then triggers back upload
 */
class SelfUploadCallback extends ResponseCallback<Object> {
    final StoreCreditCardAuthSelfActivity activity;
    final OutPacketuploadImageEntity entity;

    SelfUploadCallback(StoreCreditCardAuthSelfActivity activity,
                       OutPacketuploadImageEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        // The upload's progress dialog is dismissed before parsing; a new one is shown only if the
        // chain continues.
        activity.dismissDialog();
        String s = (String) t;
        InPacketuploadImageEntity inPacketuploadImageEntity = (InPacketuploadImageEntity) activity
                .getInPacketEntity(entity.getFunctionName(), s.toString());
        if (activity.praseResult(inPacketuploadImageEntity)) {
            activity.showProgress(null);
            Thread thread = new Thread(new SelfImageLoadTask(this));
            thread.start();
        } else {
            // The submit button is restored because no further upload or submission will run after
            // a rejected response.
            activity.submitButton.setClickable(true);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Shows a fixed resource string and does not use errorNo or strMsg.
        activity.submitButton.setClickable(true);
        activity.dismissDialog();
        activity.showToast(ValueUtil
                .getString(R.string.string_store_RN_super_att_tip09));
    }
}
