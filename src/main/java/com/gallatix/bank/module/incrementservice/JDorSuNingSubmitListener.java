/*
 * On click, reads the phone field into the activity's payee and starts the recharge only when the
 * activity accepts that payee and the selected goods id.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class JDorSuNingSubmitListener implements View.OnClickListener {
    final JDorSuNingRechargeActivity activity;

    JDorSuNingSubmitListener(JDorSuNingRechargeActivity jDorSuNingRechargeActivity) {
        this.activity = jDorSuNingRechargeActivity;
    }

    @Override
    public void onClick(View view) {
        // The value is trimmed, so a field holding only spaces reaches validation as an empty
        // string.
        this.activity.payee = this.activity.phoneEdit.getText().toString().trim();
        if (this.activity.validateInput(this.activity.payee, this.activity.goodsId)) {
            this.activity.submitRecharge();
        }
    }
}
