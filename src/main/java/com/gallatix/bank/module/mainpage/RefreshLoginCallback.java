/*
 * Handles the refresh-login-info reply. A rejected reply closes the dialog, while an accepted one
 * with a body updates the shared account state and then refreshes the current fragment.
 */
package com.gallatix.bank.module.mainpage;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoBody;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.global.session.ServiceLocator;

class RefreshLoginCallback implements Response.Listener {
    final MainPageActivity activity;
    final OutPacketrefreshLoginInfoEntity entity;

    RefreshLoginCallback(MainPageActivity activity2, OutPacketrefreshLoginInfoEntity entity2) {
        this.activity = activity2;
        this.entity = entity2;
    }

    @Override
    public void onResponse(Object response) {
        handleRefreshResponse((String) response);
    }

    public void handleRefreshResponse(String response) {
        InPacketrefreshLoginInfoEntity inPacketEntity = (InPacketrefreshLoginInfoEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        // praseResult decides the branch; on failure only the dialog is closed and the account
        // state is left unchanged.
        if (!this.activity.praseResult(inPacketEntity)) {
            this.activity.dismissDialog();
            return;
        }
        InPacketrefreshLoginInfoBody body = inPacketEntity.getResponsebody();
        // A successful reply without a body leaves both the account state and the screen
        // untouched.
        if (body != null) {
            ServiceLocator.getAccountState().updateLoginInfo(body);
            // The refresh comes after updateLoginInfo, so the fragment reads the new values.
            this.activity.refreshCurrentFragment();
        }
    }
}
