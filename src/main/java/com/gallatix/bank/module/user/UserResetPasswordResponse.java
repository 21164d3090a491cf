/*
 * Handles the server reply to a password reset from UserResetPasswordActivity. The reply is parsed
 * with getInPacketEntity and checked by praseResult. On acceptance a success toast is shown,
 * UserLoginActivity is opened and the reset screen finishes. A rejected reply only dismisses the
 * dialog.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhresetmemberpwd.InPacketresetMemberPwdEntity;
import com.gallatix.bank.entity.transcode.ejyhresetmemberpwd.OutPacketresetMemberPwdEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.android.volley.Response;

class UserResetPasswordResponse implements Response.Listener {
    final UserResetPasswordActivity activity;
    final OutPacketresetMemberPwdEntity entity;

    UserResetPasswordResponse(UserResetPasswordActivity activity, OutPacketresetMemberPwdEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object arg0) {
        parseResponse((String) arg0);
    }

    public void parseResponse(String response) {
        activity.dismissDialog();
        InPacketresetMemberPwdEntity inEntity = (InPacketresetMemberPwdEntity) activity.getInPacketEntity(
                entity.getFunctionName(), response.toString());
        if (activity.praseResult(inEntity)) {
            CommonUtils.showToast(activity.getString(R.string.alert_modify_pwd_sucessed));
            // The login screen is started from mContext, and finishing afterwards keeps the user
            // from returning to the reset form with Back.
            activity.startActivity(new Intent(activity.mContext, UserLoginActivity.class));
            activity.finish();
        }
    }
}
