/*
 * Handles the server reply to removing a special login method, started from SafetyCentreActivity.
 * On success it clears the stored lock key for the logged-in user, resets the gesture item's text,
 * saves login type "0" and shows a success tip. On failure it does nothing, and it dismisses no
 * progress dialog in either case.
 */
package com.gallatix.bank.module.more;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhremovespecialloginway.InPacketremoveSpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.ejyhremovespecialloginway.OutPacketremoveSpecialLoginWayEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.user.login.UserPreferenceCache;

class LoginWayRemoveResponseListener implements Response.Listener {

    final SafetyCentreActivity activity;
    final OutPacketremoveSpecialLoginWayEntity entity;

    LoginWayRemoveResponseListener(SafetyCentreActivity activity, OutPacketremoveSpecialLoginWayEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((String) response);
    }

    public void handleResponse(String response) {
        InPacketremoveSpecialLoginWayEntity entity = (InPacketremoveSpecialLoginWayEntity) activity.getInPacketEntity(this.entity.getFunctionName(),
                response);
        if (activity.praseResult(entity)) {
            String lastLoginUsername = ServiceLocator.getAccountState().getUserInfo().getLoginID();
            // The lock key is cleared for the session's login ID. The login type below is saved
            // for the cached last login username, which is read from a different source.
            UserPreferenceCache.getInstance().clearLockKey(lastLoginUsername);
            activity.updateGestureItem.setMessageAndRight("", activity.getString(R.string.comment_email_stat_false));
            UserPreferenceCache.getInstance().saveLoginType(UserPreferenceCache.getInstance().getLastLoginUsername(), "0");
            activity.showDialogTip(activity.getString(R.string.module_safety_centre_deletegestrue_sucessed));
        }
    }
}
