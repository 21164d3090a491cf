/*
 * Pay-button handler that copies the trimmed phone and notice inputs into the activity's payee and
 * notifier fields. It calls submitRecharge only when validateInput accepts them together with the
 * current goodsId.
 */
package com.gallatix.bank.module.phonerecharge;

import android.view.View;

class DianXinPayClickListener implements View.OnClickListener {
    final PhoneDianXinRechargeActivity activity;
    DianXinPayClickListener (PhoneDianXinRechargeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Because of trimming, a field holding only spaces reaches validateInput as an empty
        // string.
        activity.payee = activity.phoneEdit.getText().toString().trim();
        activity.notifier = activity.noticeEdit.getText().toString().trim();
        if (activity.validateInput(activity.payee, activity.goodsId, activity.notifier)) {
            activity.submitRecharge();
        }

    }
}
