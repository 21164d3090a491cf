/*
 * Handles the reply to a verify-code request on the data-entry recovery screen. After closing the
 * dialog and logging the parsed reply, a passing result check blocks further code requests, shows
 * a notice, whitens the send button and starts a 60-second countdown. The countdown is 60
 * CountdownTask2 ticks sharing one Timer; each reports through the screen's handler, and the last
 * one re-enables requests.
 */
package com.gallatix.bank.module.user;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.InPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.Timer;

class VerifyCodeResponseListener2 implements com.android.volley.Response.Listener {
    
    final UserGetPassWordByData data;
    final OutPacketgetVerifyCodeEntity entity;

    
    /*package*/ VerifyCodeResponseListener2(UserGetPassWordByData data,
            OutPacketgetVerifyCodeEntity entity) {
        this.data = data;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        final String TAG = "test";
        

        data.dismissDialog();
        LogFactory.d(TAG, "response" + response);
        InPacketgetVerifyCodeEntity temp = ((InPacketgetVerifyCodeEntity) data
                .getInPacketEntity(entity.getFunctionName(), response.toString()));
        Gson gson = new Gson();
        LogFactory.d(TAG, "body" + gson.toJson(temp.getResponsebody()));
        LogFactory.d(TAG, "head" + gson.toJson(temp.getResponsehead()));
        if (data.praseResult(temp)) {
            if (data.canGetCode) {
                data.canGetCode = false;
            }
            data.showToast(R.string.module_user_regiter_alert);
            data.nextButton
                    .setBackgroundResource(R.drawable.btn_white_gallatix);

            // one task per second for a 60 second countdown
            Timer timer = new Timer();
            // Task i runs after i seconds, so tick 0 fires at once showing 60 and tick 59 fires at
            // 59 s to restore the button. All ticks run on the Timer's single background thread.
            for (int i = 0; i < 60; i++) {
                CountdownTask2 task = new CountdownTask2(this, i, timer);
                
                timer.schedule(task, i * 1000);
            }
        }
    }
}
