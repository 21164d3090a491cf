/*
 * Handles the reply to a gesture-lock login request from UserSetLock. handleResponse closes the
 * dialog and parses and logs the reply. When praseResult passes, it builds a LoginSuccessHandler
 * from the response body and stores it as the lock screen's callback. It then chooses one of three
 * paths: finish the login, show the user agreement first, or refuse.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhloginbyspecialloginway.InPacketloginBySpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyspecialloginway.OutPacketloginBySpecialLoginWayEntity;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.module.user.login.LoginSuccessHandler;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.android.volley.Response;

class LoginBySpecialWayListener implements Response.Listener {

    final OutPacketloginBySpecialLoginWayEntity entity;
    final UserSetLock lock;

    LoginBySpecialWayListener(UserSetLock lock, OutPacketloginBySpecialLoginWayEntity entity) {
        this.lock = lock;
        this.entity = entity;
    }

    public void handleResponse(String response) {
        this.lock.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketloginBySpecialLoginWayEntity inPacketEntity = (InPacketloginBySpecialLoginWayEntity) this.lock.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        LogFactory.d("test", "body" + gson.toJson(inPacketEntity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(inPacketEntity.getResponsehead()));
        if (this.lock.praseResult(inPacketEntity)) {
            this.lock.callback = new LoginSuccessHandler(this.lock.mContext, inPacketEntity.getResponsebody());
            String confirmAgreement = inPacketEntity.getResponsebody().getConfirmAgreement();
            //协议提醒
            if (PreferenceManager.getValueByKey("protocol_isNewFlow").equals("02") || ((confirmAgreement != null) && (confirmAgreement.equals("0")))) {
                lock.completeLogin(lock.callback);
            } else if ((confirmAgreement != null) && (confirmAgreement.equals("1"))) {
                Intent intent = new Intent(this.lock, DDFUserAgreement.class);
                // The agreement screen is opened for a result under request code 1001, while the
                // callback built above stays stored on the lock screen.
                this.lock.startActivityForResult(
                        intent.putExtra("read_protocol", true), 1001);
            } else {
                // Reached when the flag is not "02" and confirmAgreement is null or neither "0"
                // nor "1"; no login step runs.
                CommonUtils.showToast("确认协议失败，不能登录");
            }
        }
    }

    public void onResponse(Object response) {
        handleResponse((String) response);
    }

}
