/*
 * Handles the reply to the verification-code request. It logs the reply and its body and head.
 * When the activity accepts the reply, it blocks further sending, shows a toast, changes the send
 * button's background and starts a 60-second countdown. The countdown uses one Timer with 60
 * CountdownTask instances, one per second, each posting to the activity's handler.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.InPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.Timer;

class VerifyCodeResponseListener implements Response.Listener {
    final StoreCreditCardAuthOpenActivity activity;

    final OutPacketgetVerifyCodeEntity entity;
    VerifyCodeResponseListener(StoreCreditCardAuthOpenActivity activity1, OutPacketgetVerifyCodeEntity outpacketgetverifycodeentity) {
        super();
        activity = activity1;
        entity = outpacketgetverifycodeentity;
    }

    @Override
    public void onResponse(Object obj) {
        handleVerifyCode((String) obj);
    }

    public void handleVerifyCode(String s) {
        activity.dismissDialog();
        LogFactory.d("test", (new StringBuilder("response")).append(s).toString());
        InPacketgetVerifyCodeEntity inpacketgetverifycodeentity = (InPacketgetVerifyCodeEntity) activity.getInPacketEntity(entity.getFunctionName(), s.toString());
        Gson gson = new Gson();
        LogFactory.d("test", (new StringBuilder("body")).append(gson.toJson(inpacketgetverifycodeentity.getResponsebody())).toString());
        LogFactory.d("test", (new StringBuilder("head")).append(gson.toJson(inpacketgetverifycodeentity.getResponsehead())).toString());
        if (activity.praseResult(inpacketgetverifycodeentity)) {
            // enabled stays false until CountdownTask index 59 runs, which sets it back to true.
            if (activity.enabled)
                activity.enabled = false;
            activity.showToast(R.string.module_user_regiter_alert);
            activity.registerNodeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.color.bt_white_press));
            Timer timer = new Timer();
            // Task i runs after i seconds: tasks 0 to 58 post 60 down to 2 seconds left, and task
            // 59 ends the countdown.
            for (int i = 0; i < 60; i++) {
                timer.schedule(new CountdownTask(this, i, timer), i * 1000);
            }
        }
    }
}
