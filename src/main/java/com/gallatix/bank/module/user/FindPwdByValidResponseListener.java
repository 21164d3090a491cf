/*
 * Handles the reply to the verification step on the data-entry recovery screen. It closes the
 * dialog, then parses and logs the reply. It moves on to the password-reset screen only when the
 * screen's result check passes and the head's response code is "200". It then passes along the
 * stored login id and finishes the current screen.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalid.InPacketfindPwdByValidEntity;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalid.OutPacketfindPwdByValidEntity;
import com.gallatix.bank.utils.common.LogFactory;

class FindPwdByValidResponseListener implements com.android.volley.Response.Listener {
    
    final UserGetPassWordByData data;
    final OutPacketfindPwdByValidEntity entity;

    
    /*package*/ FindPwdByValidResponseListener(UserGetPassWordByData data,
            OutPacketfindPwdByValidEntity entity) {
        this.data = data;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        data.dismissDialog();
        
        String TAG = "test";

        LogFactory.d(TAG, "response" + response);
        InPacketfindPwdByValidEntity temp = ((InPacketfindPwdByValidEntity) data
                .getInPacketEntity(entity.getFunctionName(), response.toString()));
        Gson gson = new Gson();
        LogFactory.d(TAG, "body" + gson.toJson(temp.getResponsebody()));
        LogFactory.d(TAG, "head" + gson.toJson(temp.getResponsehead()));

        if (data.praseResult(temp)) {
            temp.getResponsebody();
            // Comparing from the constant's side means a null response code simply skips
            // navigation.
            if ("200".equals(temp.getResponsehead().getRespCode())) {

                data.startActivity(new Intent(data,
                        UserResetPasswordActivity.class).putExtra("loginID",
                        data.loginId));
                // Finishing removes the recovery screen, so Back from the reset screen does not
                // return to it.
                data.finish();

            }

        }
    }
}
