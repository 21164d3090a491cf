/*
 * Handles the reply to a member password change. handleResponse closes the dialog, parses the
 * reply under the outgoing request's function name and logs its body and head as JSON. When
 * praseResult passes, it shows a success toast and opens the login screen.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhmodifymemberpwd.InPacketmodifyMemberPwdEntity;
import com.gallatix.bank.entity.transcode.ejyhmodifymemberpwd.OutPacketmodifyMemberPwdEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.android.volley.Response;

class UpdatePasswordResponseListener implements Response.Listener {

    final UserUpdatePasswordActivity activity;
    final OutPacketmodifyMemberPwdEntity entity;

    UpdatePasswordResponseListener(UserUpdatePasswordActivity activity, OutPacketmodifyMemberPwdEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    public void handleResponse(String response) {
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketmodifyMemberPwdEntity inPacketEntity = (InPacketmodifyMemberPwdEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        LogFactory.d("test", "body" + gson.toJson(inPacketEntity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(inPacketEntity.getResponsehead()));
        if (this.activity.praseResult(inPacketEntity)) {
            this.activity.showToast(R.string.alert_modify_pwd_sucessed);
            // The login screen is started from the activity's mContext, and the password screen
            // itself is not finished here.
            this.activity.startActivity(new Intent(
                    this.activity.mContext, UserLoginActivity.class));
        }
    }

    public void onResponse(Object response) {
        handleResponse((String) response);
    }

}
