/*
 * Handles the network reply to a protocol-confirmation request sent from the login screen. The raw
 * reply string is turned into the matching incoming packet, using the outgoing packet's function
 * name. The activity's result check then decides whether a network-error toast is shown.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.InPacketcfmProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.OutPacketcfmProtocolEntity;
import com.gallatix.bank.utils.common.CommonUtils;

class CfmProtocolResponseListener3 implements com.android.volley.Response.Listener {
    
    final UserLoginActivity activity;

    /*package*/ final OutPacketcfmProtocolEntity entity;

    
    /*package*/ CfmProtocolResponseListener3(UserLoginActivity activity,
            OutPacketcfmProtocolEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    /**
     * No progress dialog is dismissed here. A passing result check does nothing further, and only
     * a failing one shows the toast.
     */
    public void handleResponse(String response) {
        InPacketcfmProtocolEntity incoming = (InPacketcfmProtocolEntity) activity
                .getInPacketEntity(entity.getFunctionName(),
                        response.toString());
        if (!activity.praseResult(incoming)) {
            CommonUtils.showToast(activity
                    .getString(R.string.network_error_alert_content_1));
        }
    }
}
