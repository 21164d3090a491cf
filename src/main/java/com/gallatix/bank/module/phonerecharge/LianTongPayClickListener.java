/*
 * Pay-button handler that copies the trimmed recharge and notify numbers into the activity's
 * payeeNumber and notifierNumber fields. It calls submitRecharge only when validateInput accepts
 * them together with the current goodsId.
 */
package com.gallatix.bank.module.phonerecharge;

import android.view.View;

class LianTongPayClickListener implements View.OnClickListener {

   final PhoneLianTongRechargeActivity activity;
   LianTongPayClickListener(PhoneLianTongRechargeActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        // Because of trimming, a field holding only spaces reaches validateInput as an empty
        // string.
        activity.payeeNumber = activity.rechargeNumberInput.getText().toString().trim();
        activity.notifierNumber = activity.notifyNumberInput.getText().toString().trim();
        if (activity.validateInput(activity.payeeNumber, activity.goodsId, activity.notifierNumber)) {
            activity.submitRecharge();
        }

    }
}
