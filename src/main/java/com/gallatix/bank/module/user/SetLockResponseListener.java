/*
 * Handles the reply to saving a new gesture lock from UserSetLock. The listener carries the lock
 * password chosen before the request was sent. When praseResult passes, handleResponse stores that
 * password, records the login type, shows a success toast and returns to the main page.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhresetspecialloginway.InPacketresetSpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.ejyhresetspecialloginway.OutPacketresetSpecialLoginWayEntity;
import com.gallatix.bank.module.user.login.UserPreferenceCache;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.android.volley.Response;

class SetLockResponseListener implements Response.Listener {

    final OutPacketresetSpecialLoginWayEntity entity;
    final UserSetLock lock;
    final String lockPassword;

    SetLockResponseListener(UserSetLock lock, OutPacketresetSpecialLoginWayEntity entity, String lockPassword) {
        this.lock = lock;
        this.entity = entity;
        this.lockPassword = lockPassword;
    }

    public void handleResponse(String response) {
        this.lock.dismissDialog();
        LogFactory.d("test1", "response" + response);
        InPacketresetSpecialLoginWayEntity inPacketEntity = (InPacketresetSpecialLoginWayEntity) this.lock.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        LogFactory.d("test1", "body" + gson.toJson(inPacketEntity.getResponsebody()));
        LogFactory.d("test1", "head" + gson.toJson(inPacketEntity.getResponsehead()));
        if (this.lock.praseResult(inPacketEntity)) {
            // The password is saved under the lock screen's userName, while the login type "1" is
            // saved under the cached last login username.
            UserPreferenceCache.getInstance().saveLockKey(this.lock.userName, this.lockPassword);
            UserPreferenceCache.getInstance().saveLoginType(UserPreferenceCache.getInstance().getLastLoginUsername(), "1");
            this.lock.showToast(ValueUtil.getString(R.string.string_user_set_lock_tip01));
            this.lock.savedPassword = this.lockPassword;
            Intent intent = new Intent(this.lock, Contant.getMainPageActivity());
            // CLEAR_TOP brings an existing main-page activity in the task to the front and closes
            // the screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.lock.startActivity(intent);
        }
    }

    public void onResponse(Object response) {
        handleResponse((String) response);
    }
}
