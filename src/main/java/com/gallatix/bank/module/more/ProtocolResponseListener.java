/*
 * Handles the server reply to a protocol request for DDFUserAgreement. On success with non-null
 * content, it stores the text under the given ProtocolConfig, saves the protocol number and
 * version to preferences, and shows the text. With null content it uses the agreement's
 * loadAgreementText. Both success branches make the OK button visible; on failure nothing here
 * changes.
 */
package com.gallatix.bank.module.more;

import android.view.View;

import com.android.volley.Response;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolBody;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.OutPacketgetProtocolEntity;
import com.gallatix.bank.utils.asset.AppStorage;
import com.gallatix.bank.utils.common.PreferenceManager;

class ProtocolResponseListener implements Response.Listener {

    final DDFUserAgreement agreement;
    final OutPacketgetProtocolEntity entity;
    final ProtocolConfig config;

    ProtocolResponseListener(DDFUserAgreement agreement, OutPacketgetProtocolEntity entity, ProtocolConfig config) {
        this.agreement = agreement;
        this.entity = entity;
        this.config = config;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        InPacketgetProtocolEntity entity = (InPacketgetProtocolEntity) agreement.getInPacketEntity(this.entity.getFunctionName(), response
                .toString());
        if (agreement.praseResult(entity)) {
            InPacketgetProtocolBody body = entity.getResponsebody();
            if (body.getContent() != null) {
                AppStorage.writeProtocolConfig(config, body.getContent());
                // Each array holds a preference key followed by its value, in the form passed to
                // PreferenceManager.save.
                Object[] protocolnoObjest = new Object[]{"protocol_no", body.getpNo()};
                Object[] protocolvsObjest = new Object[]{"protocol_version", body.getVersion()};
                PreferenceManager.save(protocolnoObjest);
                PreferenceManager.save(protocolvsObjest);

                agreement.agreementText.setText(body.getContent());
                agreement.okButton.setVisibility(View.VISIBLE);
            } else {
                // With no content in the reply, the text comes from loadAgreementText and no
                // number or version is saved.
                agreement.loadAgreementText();
                agreement.okButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
