/*
 * Handles the server reply to an MPOS key request. The reply XML is decoded through the activity,
 * and the key is taken from the returned key XML by extractF062. The activity's mposType then
 * decides whether the user enters the card password first or the key is sent at once. A rejected
 * reply opens the swipe error dialog. An accepted reply with an empty key XML stops after the
 * progress dialog is closed.
 */
package com.gallatix.bank.module.paycheckout;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetmposkey.InPacketgetMposKeyEntity;
import com.gallatix.bank.entity.transcode.ejyhgetmposkey.OutPacketgetMposKeyEntity;
import com.gallatix.bank.utils.common.StringUtil;

class MposKeyResponseListener implements Response.Listener {
    final MposPayActivity activity;
    final OutPacketgetMposKeyEntity entity;

    MposKeyResponseListener(final MposPayActivity activity, final OutPacketgetMposKeyEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    /**
     * Volley hands over the response body as an Object, and it is cast to String before parsing.
     */
    public void onResponse(Object response) {
        parseKeyResponse((String) response);
    }

    public void parseKeyResponse(String xml) {
        // The progress dialog is closed first on every reply, whether or not praseResult accepts
        // it.
        activity.dismissDialog();
        final InPacketgetMposKeyEntity inPacketgetMposKeyEntity = (InPacketgetMposKeyEntity) activity.getInPacketEntity(entity.getFunctionName(), xml.toString());
        if (activity.praseResult(inPacketgetMposKeyEntity)) {
            final String outKeyXml = inPacketgetMposKeyEntity.getResponsebody().getOutKeyXml();
            if (StringUtil.isNotEmpty(outKeyXml)) {
                // The key is extracted once before branching, so every device type works with the
                // same value.
                final String keyFromXml = activity.extractF062(outKeyXml);
                // Device types either ask for the card password or start the payment directly
                if (activity.mposType == 1) {
                    activity.showPassKeyBorad(new PasswordOkListener(activity, keyFromXml), activity.getString(R.string.module_store_realnamme_pay_by_card_bank_pass));
                } else if (activity.mposType == 2) {
                    activity.setPosKeyAndSend(keyFromXml);
                } else if (activity.mposType == 3) {
                    activity.showPassKeyBorad(new PasswordOkListener(activity, keyFromXml), activity.getString(R.string.module_store_realnamme_pay_by_card_bank_pass));
                } else if (activity.mposType == 4) {
                    activity.setPosKeyAndSend(keyFromXml);
                } else if (activity.mposType == 5) {
                    activity.setPosKeyAndSend(keyFromXml);
                } else if (activity.mposType == 6) {
                    activity.showPassKeyBorad(new PasswordOkListener(activity, keyFromXml), activity.getString(R.string.module_store_realnamme_pay_by_card_bank_pass));
                } else if (activity.mposType == 7) {
                    activity.showPassKeyBorad(new PasswordOkListener(activity, keyFromXml), activity.getString(R.string.module_store_realnamme_pay_by_card_bank_pass));
                } else if (activity.mposType == 8) {
                    activity.setPosKeyAndSend(keyFromXml);
                } else if (activity.mposType == 9) {
                    activity.showPassKeyBorad(new PasswordOkListener(activity, keyFromXml), activity.getString(R.string.module_store_realnamme_pay_by_card_bank_pass));
                } else if (activity.mposType == 10) {
                    activity.setPosKeyAndSend(keyFromXml);
                } else if (activity.mposType == 11) {
                    activity.showPassKeyBorad(new PasswordOkListener(activity, keyFromXml), activity.getString(R.string.module_store_realnamme_pay_by_card_bank_pass));
                } else if (activity.mposType == 12) {
                    activity.showPassKeyBorad(new PasswordOkListener(activity, keyFromXml), activity.getString(R.string.module_store_realnamme_pay_by_card_bank_pass));
                } else if (activity.mposType == 13) {
                    activity.showPassKeyBorad(new PasswordOkListener(activity, keyFromXml), activity.getString(R.string.module_store_realnamme_pay_by_card_bank_pass));
                } else if (activity.mposType == 14) {
                    activity.setPosKeyAndSend(keyFromXml);
                }
            }
        } else {
            // Reached only when praseResult rejects the decoded packet.
            activity.showSwipeErrorDialog();
        }
    }
}
