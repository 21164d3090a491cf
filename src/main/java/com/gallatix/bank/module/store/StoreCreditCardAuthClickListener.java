/*
 * Starts authentication of the card held in StoreBankCardNewActivitySecond.selectedCard. The card
 * type and auth type come from whoever built this listener. The static
 * StoreAddCreditCardActivity.cardOwnerType then picks the self or other-person auth screen, and
 * both screens get the same card extras plus the auth type.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.global.session.ServiceLocator;

class StoreCreditCardAuthClickListener implements View.OnClickListener {
    final StoreBankCardNewActivitySecond activity;
    final String cardType;
    final String authType;

    StoreCreditCardAuthClickListener(StoreBankCardNewActivitySecond storebankcardnewactivitysecond, String s, String s1) {
        this.activity = storebankcardnewactivitysecond;
        this.cardType = s;
        this.authType = s1;
    }

    @Override
    public void onClick(View v) {
        // Only card type "02" needs super certification. Example: a "05" card goes straight to the
        // owner-type routing even when the user's status is not "1".
        if (this.cardType.equals("02") && !ServiceLocator.getAccountState().getUserInfo().getSuperCertStatus().equals("1")) {
            CommonUtils.showToast("认证信用卡要求超级认证");
        } else if (StoreAddCreditCardActivity.cardOwnerType.equals("1")) {
            this.activity.startActivity(new Intent(this.activity.mContext, StoreCreditCardAuthSelfActivity.class).putExtra("orgNo", this.activity.selectedCard.getOrgNo()).putExtra("cardSeq", this.activity.selectedCard.getCardSeq()).putExtra("cardNumber", this.activity.selectedCard.getCardNo()).putExtra("cardName", this.activity.selectedCard.getCardHolder()).putExtra("cardType", this.activity.selectedCard.getType()).putExtra("authType", this.authType));
        } else if (StoreAddCreditCardActivity.cardOwnerType.equals("2")) {
            this.activity.startActivity(new Intent(this.activity.mContext, StoreCreditCardAuthOtherActivity.class).putExtra("orgNo", this.activity.selectedCard.getOrgNo()).putExtra("cardSeq", this.activity.selectedCard.getCardSeq()).putExtra("cardNumber", this.activity.selectedCard.getCardNo()).putExtra("cardName", this.activity.selectedCard.getCardHolder()).putExtra("cardType", this.activity.selectedCard.getType()).putExtra("authType", this.authType));
        }
    }
}
