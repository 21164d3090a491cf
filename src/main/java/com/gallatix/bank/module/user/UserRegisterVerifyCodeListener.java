/*
 * Handles the server reply to a verification code request from UserRegisterActivity and starts the
 * resend countdown. After the reply is parsed and logged, an accepted result clears
 * needsVerifyCode, shows an alert toast and greys the send button. It then schedules 60
 * UserRegisterCountdownTask ticks on one Timer. The ticks report back through the activity's
 * uploadHandler, and the last one sets needsVerifyCode again.
 */
package com.gallatix.bank.module.user;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.InPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.android.volley.Response;

import java.util.Timer;

class UserRegisterVerifyCodeListener implements Response.Listener {

    final UserRegisterActivity activity;
    final OutPacketgetVerifyCodeEntity entity;

    UserRegisterVerifyCodeListener(UserRegisterActivity a,
                                   OutPacketgetVerifyCodeEntity entity) {
        activity = a;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketgetVerifyCodeEntity resposeEntity = (InPacketgetVerifyCodeEntity) activity
                .getInPacketEntity(entity.getFunctionName(),
                        response.toString());
        Gson gson = new Gson();
        LogFactory.d("test",
                "body" + gson.toJson(resposeEntity.getResponsebody()));
        LogFactory.d("test",
                "head" + gson.toJson(resposeEntity.getResponsehead()));

        if (activity.praseResult(resposeEntity)) {
            // needsVerifyCode stays false for the whole countdown. Only the tick at index 59 turns
            // it back on.
            if (activity.needsVerifyCode) {
                activity.needsVerifyCode = false;
            }
            activity.showToast(R.string.module_user_regiter_alert);

            // The grey background marks the button as waiting. The yellow one is restored when the
            // what 1 tick is handled.
            activity.getWindow()
                    .findViewById(R.id.bt_module_register_node)
                    .setBackgroundDrawable(
                            activity.getResources().getDrawable(
                                    R.drawable.btn_gry_gallatix));

            // one task per second for the 60 second countdown
            Timer timer = new Timer();
            for (int i = 0; i < 60; i++) {
                // Task i fires after i * 1000 ms, so task 0 runs at once and task 59 after 59
                // seconds. The reported values count 60 down to 1.
                timer.schedule(new UserRegisterCountdownTask(this, i, timer),
                        i * 1000);
            }
        }
    }
}
