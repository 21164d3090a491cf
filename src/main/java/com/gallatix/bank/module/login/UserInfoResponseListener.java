/*
 * Handles the get-user-info reply. It parses the reply into the entity named by the request's
 * function name. When the activity accepts the result, it stores the returned special type as the
 * login type of the last logged-in username.
 */
package com.gallatix.bank.module.login;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetuserinfo.InPacketgetUserInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetuserinfo.OutPacketgetUserInfoEntity;
import com.gallatix.bank.module.user.login.UserPreferenceCache;

class UserInfoResponseListener implements Response.Listener {
    final ShowNewFunctionActivity activity;
    final OutPacketgetUserInfoEntity entity;

    UserInfoResponseListener(ShowNewFunctionActivity activity, OutPacketgetUserInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object result) {
        // The result must be a String; anything else fails the cast.
        parseUserInfoResponse((String) result);
    }

    public void parseUserInfoResponse(String result) {
        InPacketgetUserInfoEntity inPacketgetUserInfoEntity = (InPacketgetUserInfoEntity) activity.getInPacketEntity(entity.getFunctionName(), result.toString());
        if (activity.praseResult(inPacketgetUserInfoEntity)) {
            String special_type = inPacketgetUserInfoEntity.getResponsebody().getSpecial_type();
            // Saved under the last login username read from the same cache, not under a name taken
            // from this reply.
            UserPreferenceCache.getInstance().saveLoginType(UserPreferenceCache.getInstance().getLastLoginUsername(), special_type);
        }
    }

}
