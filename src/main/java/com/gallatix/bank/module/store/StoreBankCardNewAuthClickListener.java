/*
 * Starts card authentication from the card screen of StoreBankCardNewActivity, but only when the
 * signed-in user has super certification. The status is read from ServiceLocator's account state.
 * The static StoreAddCreditCardActivity.cardOwnerType then chooses the self or other-person auth
 * screen, and both screens get the same five extras taken from the activity's cardEntity.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.global.session.ServiceLocator;

class StoreBankCardNewAuthClickListener implements View.OnClickListener {
    final StoreBankCardNewActivity activity;

    StoreBankCardNewAuthClickListener(StoreBankCardNewActivity storebankcardnewactivity) {
        this.activity = storebankcardnewactivity;
    }

    @Override
    public void onClick(View v) {
        if (ServiceLocator.getAccountState().getUserInfo().getSuperCertStatus().equals("1")) {
            // Owner types other than "1" and "2" start nothing and show no message.
            if (StoreAddCreditCardActivity.cardOwnerType.equals("1")) {
                this.activity.startActivity(new Intent(this.activity.mContext, StoreCreditCardAuthSelfActivity.class).putExtra("orgNo", this.activity.cardEntity.getOrgNo()).putExtra("cardSeq", this.activity.cardEntity.getCardSeq()).putExtra("cardNumber", this.activity.cardEntity.getCardNo()).putExtra("cardName", this.activity.cardEntity.getCardHolder()).putExtra("cardType", this.activity.cardEntity.getType()));
            } else if (StoreAddCreditCardActivity.cardOwnerType.equals("2")) {
                this.activity.startActivity(new Intent(this.activity.mContext, StoreCreditCardAuthOtherActivity.class).putExtra("orgNo", this.activity.cardEntity.getOrgNo()).putExtra("cardSeq", this.activity.cardEntity.getCardSeq()).putExtra("cardNumber", this.activity.cardEntity.getCardNo()).putExtra("cardName", this.activity.cardEntity.getCardHolder()).putExtra("cardType", this.activity.cardEntity.getType()));
            }
        } else {
            // Shown whenever the super certification status is anything other than "1". The toast
            // tells the user that authenticating a credit card needs super certification.
            CommonUtils.showToast("认证信用卡要求超级认证");
        }
    }
}
