/*
 * Handles the credit-card auth response on the self-auth screen. After the progress dialog is
 * dismissed and the response parsed, the submit button is re-enabled whatever the outcome. On
 * success, the two tip strings from the response body are passed to
 * StoreCreditCardAuthOpenActivity, together with the card details kept on the activity and the
 * trimmed phone field. The self-auth screen then finishes.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhauthcreditcard.InPacketauthCreditCardEntity;
import com.gallatix.bank.entity.transcode.ejyhauthcreditcard.OutPacketauthCreditCardEntity;

/**
 * Callback handling submitAuth / bind card response; navigates to open-card flow
 */
class SelfAuthCardCallback implements Response.Listener {
    final StoreCreditCardAuthSelfActivity activity;
    final OutPacketauthCreditCardEntity entity;

    SelfAuthCardCallback(StoreCreditCardAuthSelfActivity activity,
                        OutPacketauthCreditCardEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object t) {
        String s = (String) t;
        handleResponse(s);
    }

    public void handleResponse(String s) {
        activity.dismissDialog();
        InPacketauthCreditCardEntity inPacketauthCreditCardEntity = (InPacketauthCreditCardEntity) activity
                .getInPacketEntity(entity.getFunctionName(), s.toString());
        // The button is re-enabled before the result check, so a rejected response still leaves it
        // usable for another attempt.
        activity.submitButton.setClickable(true);
        if (activity.praseResult(inPacketauthCreditCardEntity)) {
            String tips1 = inPacketauthCreditCardEntity.getResponsebody()
                    .getTips1();
            String tips2 = inPacketauthCreditCardEntity.getResponsebody()
                    .getTips2();
            // The phone number is read from mobileEdit at this moment and trimmed, so spaces the
            // user typed at either end are dropped. The card type goes under the key card_Type.
            activity.startActivity(new Intent(activity.mContext,
                    StoreCreditCardAuthOpenActivity.class).putExtra("orgNo",
                    activity.orgNo).putExtra("cardSeq", activity.cardSeq)
                    .putExtra("cardNumber", activity.cardNumber)
                    .putExtra("cardName", activity.cardName)
                    .putExtra("phone", activity.mobileEdit.getText().toString().trim())
                    .putExtra("tips1", tips1).putExtra("tips2", tips2)
                    .putExtra("card_Type", activity.cardType)
                    .putExtra("authType", activity.authType));
            // Finishing after starting the next screen removes the self-auth screen from the back
            // stack.
            activity.finish();
        }
    }
}
