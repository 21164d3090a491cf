/*
 * Volley success listener for the get-protocol request. It calls dismissDialog() and parses the
 * raw string into an InPacketgetProtocolEntity using the request's function name. When praseResult
 * accepts the result and the body has content, it saves that content with AppStorage under the
 * given ProtocolConfig.
 */
package com.gallatix.bank.base;

import com.android.volley.Response;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolBody;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.OutPacketgetProtocolEntity;
import com.gallatix.bank.utils.file.AppStorage;

class ProtocolResponseListener implements Response.Listener {
    final AppBaseActivity activity;
    final OutPacketgetProtocolEntity request;
    final ProtocolConfig config;

    ProtocolResponseListener(AppBaseActivity activity, OutPacketgetProtocolEntity request, ProtocolConfig config) {
        this.activity = activity;
        this.request = request;
        this.config = config;
    }

    @Override
    public void onResponse(Object obj) {
        // The response object is cast to String, so a response of any other type would throw
        // ClassCastException here.
        handleProtocolResponse((String) obj);
    }

    public void handleProtocolResponse(String response) {
        activity.dismissDialog();
        InPacketgetProtocolEntity result = (InPacketgetProtocolEntity) activity.getInPacketEntity(request.getFunctionName(),
                response.toString());
        if (activity.praseResult(result)) {
            InPacketgetProtocolBody body = result.getResponsebody();
            if (body.getContent() != null) {
                AppStorage.writeProtocolConfig(config, body.getContent());
            }
        }
    }
}
