/*
 * Handles the server reply to a protocol-confirmation request sent from the UserSetLock screen.
 * onResponse casts the raw reply to a String, and handleResponse parses it with the lock screen's
 * parser, keyed by the outgoing request's function name.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.InPacketcfmProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.OutPacketcfmProtocolEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.android.volley.Response;

class CfmProtocolResponseListener2 implements Response.Listener {
    final UserSetLock lock;
    final OutPacketcfmProtocolEntity entity;

    CfmProtocolResponseListener2(UserSetLock mContext, OutPacketcfmProtocolEntity entity) {
        this.lock = mContext;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        InPacketcfmProtocolEntity result = (InPacketcfmProtocolEntity) lock
                .getInPacketEntity(entity.getFunctionName(), response.toString());

        // The network error toast appears only when praseResult reports failure; on success
        // nothing more happens here.
        if (!lock.praseResult(result)) {
            CommonUtils.showToast(lock.getString(R.string.network_error_alert_content_1));
        }
    }


}
