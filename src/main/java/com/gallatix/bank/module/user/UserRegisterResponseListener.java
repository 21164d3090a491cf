/*
 * Handles the server reply to a registration from UserRegisterActivity. The raw string is parsed
 * into an InPacketregisterEntity through the activity and then logged. When praseResult accepts
 * it, the user is told of the success and sent to UserCompleInformation. After that, the
 * registration is recorded through LoginSuccessHandler, and the last username and the returned
 * head URL are saved in UserPreferenceCache.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhregister.InPacketregisterEntity;
import com.gallatix.bank.entity.transcode.ejyhregister.OutPacketregisterEntity;
import com.gallatix.bank.module.user.login.LoginSuccessHandler;
import com.gallatix.bank.module.user.login.UserPreferenceCache;
import com.gallatix.bank.utils.common.LogFactory;
import com.android.volley.Response;

class UserRegisterResponseListener implements Response.Listener {

    final UserRegisterActivity activity;
    final OutPacketregisterEntity entity;

    UserRegisterResponseListener(UserRegisterActivity a, OutPacketregisterEntity entity) {
        activity = a;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        // The dialog is dismissed before parsing, so it closes whether or not the reply is
        // accepted.
        activity.dismissDialog();
        InPacketregisterEntity resposeEntity = (InPacketregisterEntity) activity.getInPacketEntity(
                entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        LogFactory.d("test",
                "body" + gson.toJson(resposeEntity.getResponsebody()));
        LogFactory.d("test",
                "head" + gson.toJson(resposeEntity.getResponsehead()));

        if (activity.praseResult(resposeEntity)) {
            activity.showToast(R.string.alert_register_success);

            // The typed username is kept in the static sharedText field and reused below as the
            // last login username.
            UserRegisterActivity.sharedText = activity.usernameEdit.getText().toString();
            Intent intent = new Intent(activity, UserCompleInformation.class);
            // The next screen receives the member code from the reply body and the typed login id.
            intent.putExtra("memberCode", resposeEntity.getResponsebody().getMemberCode());
            intent.putExtra("LoginId", activity.usernameEdit.getText().toString());
            activity.startActivity(intent);

            LoginSuccessHandler handler = new LoginSuccessHandler(
                    activity.mContext);
            // onRegisterSuccess gets the whole reply entity, not just the body fields read here.
            handler.onRegisterSuccess(resposeEntity);

            // The saved name is the typed text in sharedText, not the LoginID returned by the
            // server. The head URL below is keyed by that returned LoginID.
            UserPreferenceCache.getInstance().saveLastLoginUsername(
                    UserRegisterActivity.sharedText);

            // 保存返回的用户头像图片的URL
            UserPreferenceCache.getInstance().saveUserHeadUrl(
                    resposeEntity.getResponsebody().getLoginID(),
                    resposeEntity.getResponsebody().getUserHeadUrl());
        }
    }
}
