/*
 * Handles the reply to the first step of password recovery, started from the login screen. After
 * closing the dialog it parses and logs the reply, and on a passing result check opens the
 * data-entry recovery screen. The response body is serialised back to JSON and handed over as an
 * intent extra, together with the login id typed on the login screen.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit.InPacketfindPwdByValidInitEntity;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit.OutPacketfindPwdByValidInitEntity;
import com.gallatix.bank.utils.common.LogFactory;

class FindPwdByValidInitResponseListener implements com.android.volley.Response.Listener {
    
    final UserLoginActivity activity;
    final OutPacketfindPwdByValidInitEntity entity;

    
    /*package*/ FindPwdByValidInitResponseListener(UserLoginActivity activity,
            OutPacketfindPwdByValidInitEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        final String TAG = "test";
        
        LogFactory.d(TAG, "response" + response);
        InPacketfindPwdByValidInitEntity temp = ((InPacketfindPwdByValidInitEntity) activity
                .getInPacketEntity(entity.getFunctionName(), response.toString()));
        Gson gson = new Gson();
        LogFactory.d(TAG, "body" + gson.toJson(temp.getResponsebody()));
        LogFactory.d(TAG, "head" + gson.toJson(temp.getResponsehead()));
        if (activity.praseResult(temp)) {
            // 请求成功，跳转下一步
            String body = gson.toJson(temp.getResponsebody());
            // The login activity is not finished here, so it stays beneath the recovery screen in
            // the back stack.
            activity.startActivity(new Intent(activity,
                    UserGetPassWordByData.class).putExtra(
                    "findpwdbyvalid", body).putExtra("loginid",
                    activity.usernameInput.getmEditText()));
        }
    }
}
