/*
 * Submit click handler for PhoneYiDongRechargeActivity: it trims both number inputs into
 * rechargePhone and notifierPhone, then submits only when validateInput accepts them together with
 * the current goodsId.
 */
package com.gallatix.bank.module.phonerecharge;

import android.view.View;

class YiDongSubmitListener implements View.OnClickListener {

	public void onClick(View v) {
		// Trimming here keeps spaces around a typed number out of validation and out of the
		// request.
		activity.rechargePhone = activity.phoneEdit.getText().toString().trim();
		activity.notifierPhone = activity.noticeEdit.getText().toString().trim();
		
		if (activity.validateInput(activity.rechargePhone, activity.goodsId, activity.notifierPhone)) {
			activity.submitRecharge();
			return;
		}
		
	}

	final PhoneYiDongRechargeActivity activity;

	 YiDongSubmitListener(PhoneYiDongRechargeActivity phoneyidongrechargeactivity) {
		this.activity = phoneyidongrechargeactivity;
		
		
	}
}
