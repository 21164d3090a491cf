/*
 * Handles the refreshed login-info reply. An accepted reply that has a body updates the shared
 * account state and then calls the activity's refreshMeFragment. A rejected reply only closes the
 * progress dialog.
 */
package com.gallatix.bank.module.mainpage_module3;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoBody;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.global.account.AccountState;

/**
 * 刷新查询用户登录返回信息
 */
class RefreshLoginInfoListener implements Response.Listener {
    private final AbsContentActivityModuleThree activity;
    private final OutPacketrefreshLoginInfoEntity request;

    RefreshLoginInfoListener(final AbsContentActivityModuleThree activity, final OutPacketrefreshLoginInfoEntity request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        handleResponse(responseString);
    }

    public void handleResponse(String response) {
        InPacketrefreshLoginInfoEntity inPacket = (InPacketrefreshLoginInfoEntity) activity.getInPacketEntity(request.getFunctionName(),
                response.toString());
        if (activity.praseResult(inPacket)) {
            InPacketrefreshLoginInfoBody body = inPacket.getResponsebody();
            // An accepted reply with no body changes nothing and leaves the dialog open.
            if (body != null) {
                // Account state is updated before the refresh so that the redraw reads the new
                // values.
                AccountState.getInstance().updateLoginInfo(body);
                activity.refreshMeFragment();
            }
        } else {
            activity.dismissDialog();
        }
    }

}
