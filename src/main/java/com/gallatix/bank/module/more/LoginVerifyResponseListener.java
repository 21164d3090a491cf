/*
 * Handles the server reply to the login-password check sent by VerifyLoginPassActivity. It closes
 * the progress dialog and parses the reply by the request's function name. If parsing gives an
 * entity, success lets the activity jump to its target and failure shows the server's message.
 */
package com.gallatix.bank.module.more;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhloginverify.InPacketloginVerifyEntity;
import com.gallatix.bank.entity.transcode.ejyhloginverify.OutPacketloginVerifyEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

class LoginVerifyResponseListener implements Response.Listener {

    final VerifyLoginPassActivity activity;
    final OutPacketloginVerifyEntity entity;

    LoginVerifyResponseListener(VerifyLoginPassActivity activity, OutPacketloginVerifyEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test","response" + response);
        InPacketloginVerifyEntity entity = (InPacketloginVerifyEntity) activity.getInPacketEntity(this.entity.getFunctionName(),
                response.toString());
        // A null entity means the reply string could not be turned into a reply entity, so a
        // generic data-error toast is shown instead.
        if (entity != null) {
            Gson gson = new Gson();
            LogFactory.d("test","body" + gson.toJson(entity.getResponsebody()));
            LogFactory.d("test","head" + gson.toJson(entity.getResponsehead()));
            if (activity.praseResult(entity)) {
                activity.jumpToTarget();
            } else {
                // On failure the text shown comes from the response head's message, as sent by the
                // server.
                CommonUtils.showToast(entity.getResponsehead().getRespMsg());
            }
        } else {
            CommonUtils.showToast(ValueUtil.getString(R.string.string_data_error_please_reoperate));
        }
    }
}
