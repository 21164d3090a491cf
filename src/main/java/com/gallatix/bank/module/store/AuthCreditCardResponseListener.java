/*
 * Handles the reply to the credit-card authorization request. When the activity accepts the reply,
 * it opens StoreCreditCardAuthOpenActivity with the card details, the trimmed phone number that
 * was typed in, the two tips from the reply, the card type and the auth type, then finishes the
 * current screen. The save button is made clickable again on every path.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhauthcreditcard.InPacketauthCreditCardEntity;
import com.gallatix.bank.entity.transcode.ejyhauthcreditcard.OutPacketauthCreditCardEntity;

class AuthCreditCardResponseListener implements Response.Listener {
	final StoreCreditCardAuthOtherActivity activity;
	final OutPacketauthCreditCardEntity entity;
	AuthCreditCardResponseListener(StoreCreditCardAuthOtherActivity activity2,
			OutPacketauthCreditCardEntity outpacketauthcreditcardentity) {
		super();
		activity = activity2;
		entity = outpacketauthcreditcardentity;
	}

	@Override
	public void onResponse(Object obj) {
		handleAuthCreditCardResult((String) obj);
	}

	public void handleAuthCreditCardResult(String s) {
		String s1;
		String s2;
		activity.dismissDialog();
		// The button is re-enabled before parsing, so a rejected reply still leaves it usable.
		activity.saveButton.setClickable(true);
		InPacketauthCreditCardEntity inpacketauthcreditcardentity = (InPacketauthCreditCardEntity) activity
				.getInPacketEntity(entity.getFunctionName(), s.toString());
		if (activity.praseResult(inpacketauthcreditcardentity)) {
			activity.saveButton.setClickable(true);
			// The two tips from the response body are passed on as the "tips1" and "tips2" extras.
			s1 = inpacketauthcreditcardentity.getResponsebody().getTips1();
			s2 = inpacketauthcreditcardentity.getResponsebody().getTips2();
			//把信用卡的信息通过intent的方式传递给下一个Activity
			activity.startActivity(
					(new Intent(
							activity.mContext,
							StoreCreditCardAuthOpenActivity.class)).putExtra("orgNo", activity.orgNo)
							.putExtra("cardSeq", activity.cardSeq).putExtra("cardNumber", activity.cardNumber)
							.putExtra("cardName", activity.cardName).putExtra("phone", activity.mobileEdit.getText().toString().trim())
							.putExtra("tips1", s1).putExtra("tips2", s2).putExtra("card_Type", activity.cardType).putExtra("authType", activity.authType));
			// Finishing removes this screen from the back stack, so going back from the next
			// screen does not return here.
			activity.finish();
		} else {
			activity.saveButton.setClickable(true);
		}
	}
}
