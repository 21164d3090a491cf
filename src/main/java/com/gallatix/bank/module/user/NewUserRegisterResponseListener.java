/*
 * Handles the server reply to a registration sent from UserRegisterNewActivity. The raw string is
 * parsed into an InPacketregisterEntity through the activity, using the outgoing entity's function
 * name, and is then logged and checked. On success it records the registration through
 * LoginSuccessHandler, keeps the typed username in the static pendingSign field and moves on to
 * UserRegisterNewActivity2.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhregister.InPacketregisterEntity;
import com.gallatix.bank.entity.transcode.ejyhregister.OutPacketregisterEntity;
import com.gallatix.bank.module.user.login.LoginSuccessHandler;
import com.gallatix.bank.utils.common.LogFactory;
import com.android.volley.Response;

class NewUserRegisterResponseListener implements Response.Listener {

    final UserRegisterNewActivity activity;
    final OutPacketregisterEntity entity;

    NewUserRegisterResponseListener(UserRegisterNewActivity a, OutPacketregisterEntity entity) {
        activity = a;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        // The waiting dialog is closed first, so it goes away even when the reply is rejected
        // below.
        activity.dismissDialog();
        InPacketregisterEntity resposeEntity = (InPacketregisterEntity) activity.getInPacketEntity(
                entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        LogFactory.d("test",
                "body" + gson.toJson(resposeEntity.getResponsebody()));
        LogFactory.d("test",
                "head" + gson.toJson(resposeEntity.getResponsehead()));

        if (activity.praseResult(resposeEntity)) {
            // Both checks must pass: praseResult must accept the entity and the head code must be
            // exactly "200". Any other code leaves the user on this screen.
            if ("200".equals(resposeEntity.getResponsehead().getRespCode())) {
                LoginSuccessHandler handler = new LoginSuccessHandler(
                        activity.mContext);
                handler.onRegisterSuccess(resposeEntity);

                // The username is read from the edit field before finish runs, so the next screen
                // can use pendingSign.
                UserRegisterNewActivity.pendingSign = activity.usernameEdit.getText().toString();
                Intent intent = new Intent(activity, UserRegisterNewActivity2.class);
                activity.startActivity(intent);
                // Finishing removes this form from the back stack once the next screen has been
                // started.
                activity.finish();
            }
        }
    }
}
