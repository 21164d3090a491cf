/*
 * Copies the three recharge fields into the activity, trimmed, and submits the payment only when
 * validateInput accepts them together with the selected goodsId.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class AliPayRechargeSubmitListener implements View.OnClickListener {
    final AliPayRechargeActivity activity;
    AliPayRechargeSubmitListener(AliPayRechargeActivity aliPayRechargeActivity) {
        this.activity=aliPayRechargeActivity;
    }
    @Override
    public void onClick(View v) {
        activity.payeeId = activity.accountEdit.getText().toString().trim();
        // The values are stored on the activity before validation so that submitPayment can read
        // them from its fields. After trimming, whitespace-only input reaches validateInput as an
        // empty string.
        activity.payeeName = activity.confirmAccountEdit.getText().toString().trim();
        activity.notifier = activity.noticeEdit.getText().toString().trim();
        if (activity.validateInput(activity.payeeId, activity.payeeName, activity.notifier, activity.goodsId)) {
            activity.submitPayment();
        }
    }
}
