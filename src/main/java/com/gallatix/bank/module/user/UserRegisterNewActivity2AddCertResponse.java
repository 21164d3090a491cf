/*
 * Handles the server reply to an add-certification request from UserRegisterNewActivity2. The
 * reply string is parsed with the activity's getInPacketEntity and checked by praseResult. On
 * success the activity opens UserRegisterNewActivity3 and finishes itself. Whatever the outcome,
 * the upload button is made clickable again and restored to its blue background.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhaddcertification.InPacketaddCertificationEntity;
import com.gallatix.bank.entity.transcode.ejyhaddcertification.OutPacketaddCertificationEntity;
import com.gallatix.bank.utils.common.LogFactory;

class UserRegisterNewActivity2AddCertResponse implements Response.Listener {
    final UserRegisterNewActivity2 activity;
    final OutPacketaddCertificationEntity entity;

    UserRegisterNewActivity2AddCertResponse(UserRegisterNewActivity2 activity, OutPacketaddCertificationEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object arg0) {
        parseResponse((String) arg0);
    }

    public void parseResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketaddCertificationEntity inEntity = (InPacketaddCertificationEntity) activity.getInPacketEntity(
                entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        LogFactory.d("test", "body" + gson.toJson(inEntity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(inEntity.getResponsehead()));
        if (activity.praseResult(inEntity)) {
            activity.startActivity(new Intent(activity, UserRegisterNewActivity3.class));
            activity.finish();
        }
        // This runs after a rejected reply as well as an accepted one, so a rejected request
        // leaves the user able to press upload again.
        activity.uploadButton.setClickable(true);
        activity.uploadButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_blue_gallatix));
    }
}
