/*
 * Handles the reply to the credit-pay authorization request sent from
 * StoreCreditCardAuthOpenActivity. When the activity accepts the reply and it carries a body, it
 * opens StoreCreditCardAuthResultActivity with orgNo, cardNumber, cardName, cardSeq and a fixed
 * cardType of "02", then finishes the current screen. An accepted reply without a body leaves the
 * screen as it is.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhauthcreditpay.InPacketauthCreditPayEntity;
import com.gallatix.bank.entity.transcode.ejyhauthcreditpay.OutPacketauthCreditPayEntity;
import com.gallatix.bank.utils.common.LogFactory;

class CreditPayResponseListener implements Response.Listener {
    final StoreCreditCardAuthOpenActivity activity;

    final OutPacketauthCreditPayEntity entity;
    CreditPayResponseListener(StoreCreditCardAuthOpenActivity activity1, OutPacketauthCreditPayEntity outpacketauthcreditpayentity) {
        super();
        activity = activity1;
        entity = outpacketauthcreditpayentity;
    }


    @Override
    public void onResponse(Object obj) {
        handleCreditPayResult((String) obj);
    }

    public void handleCreditPayResult(String s) {
        activity.dismissDialog();
        InPacketauthCreditPayEntity inpacketauthcreditpayentity = (InPacketauthCreditPayEntity) activity.getInPacketEntity(entity.getFunctionName(),s.toString());
        LogFactory.e("", "response.toString()=" + s.toString());
        if (activity.praseResult(inpacketauthcreditpayentity)) {
            if (inpacketauthcreditpayentity.getResponsebody() != null) {
                //把信用卡的信息通过intent的方式传递给下一个Activity
                activity.startActivity((new Intent(activity.mContext, StoreCreditCardAuthResultActivity.class)).putExtra("orgNo", activity.orgNo).putExtra("cardNumber", activity.cardNumber).putExtra("cardName", activity.cardName).putExtra("cardType", "02").putExtra("cardSeq", activity.cardSeq));
                activity.finish();
            }
        } else {
            // On a rejected reply the dialog is dismissed again and the screen stays open.
            activity.dismissDialog();
        }
    }
}
