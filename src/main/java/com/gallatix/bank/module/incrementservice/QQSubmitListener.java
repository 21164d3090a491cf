/*
 * On click, copies the QQ number, its confirmation field and the notice phone into the activity's
 * payee, payeeName and notifier. It submits only if the activity's validation of these three
 * values and the goods id passes.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

class QQSubmitListener implements View.OnClickListener {
    final QQRechargeActivity activity;

    QQSubmitListener(QQRechargeActivity qQRechargeActivity) {
        this.activity = qQRechargeActivity;
    }

    @Override
    public void onClick(View view) {
        // Each value is trimmed, so input made only of spaces is passed to validation as empty.
        this.activity.payee = this.activity.qqNumberEdit.getText().toString().trim();
        this.activity.payeeName = this.activity.qqNumberConfirmEdit.getText().toString().trim();
        this.activity.notifier = this.activity.phoneEdit.getText().toString().trim();
        if (this.activity.validateInput(this.activity.payee, this.activity.payeeName, this.activity.notifier, this.activity.goodsId)) {
            this.activity.submitRecharge();
        }
    }
}
