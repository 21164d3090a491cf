/*
 * Receives the head-image upload reply, and both success and failure close the progress dialog. On
 * success with an accepted result, it stores the returned head URL on the current user and
 * refreshes the fragment registered under the MainPageActivity_Three_Me simple class name. On
 * failure, it shows an upload-failed toast.
 */
package com.gallatix.bank.module.mainpage_module3;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.account.AccountState;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

class UploadHeadCallback extends lib.http.client.ResponseCallback<Object> {

    private final AbsContentActivityModuleThree activity;
    private final OutPacketuploadImageEntity request;

    UploadHeadCallback(final AbsContentActivityModuleThree activity, final OutPacketuploadImageEntity request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess(Object response) {
        // The superclass handler runs first, before the dialog is closed and the reply is parsed.
        super.onSuccess(response);
        activity.dismissDialog();
        String successResponse = (String) response;
        InPacketuploadImageEntity inPacketEntity = (InPacketuploadImageEntity) activity.getInPacketEntity(request.getFunctionName(),
                successResponse.toString());
        if (activity.praseResult(inPacketEntity)) {
            LogFactory.d("test", successResponse);
            // The URL is stored before refreshView so the redrawn fragment shows the new image.
            // This path dereferences getUser() directly, so it needs a logged-in user.
            AccountState.getInstance().getUser().setUserHeadUrl(inPacketEntity.getResponsebody().getUserHeadUrl());
            BankApp.getInstance().getFragment(MainPageActivity_Three_Me.class.getSimpleName()).refreshView();
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        // The superclass handler runs before the dialog is closed and the toast is shown.
        super.onFailure(error, errorNo, strMsg);
        activity.dismissDialog();
        activity.showToast(ValueUtil.getString(R.string.string_upload_head_pic_fail));
    }

}
