/*
 * Submit click handler for PhoneRechargeActivity: it trims the recharge and notifier inputs into
 * the activity's fields, then calls submitRecharge only when validateInput accepts them together
 * with the current goodsId.
 */
package com.gallatix.bank.module.phonerecharge;

import android.view.View;

class RechargeSubmitListener implements View.OnClickListener {

	public void onClick(View v) {
		// The fields are written before validation, so they hold the latest input even when
		// validation fails.
		activity.payeeNumber = activity.rechargeNumberInput.getText().toString().trim();
		activity.notifierNumber = activity.notifyNumberInput.getText().toString().trim();
		if (activity.validateInput(activity.payeeNumber, activity.goodsId, activity.notifierNumber)) {
			activity.submitRecharge();
			return;
		}
	}

	final PhoneRechargeActivity activity;

	RechargeSubmitListener(PhoneRechargeActivity phonerechargeactivity) {
		activity = phonerechargeactivity;
	}
}
