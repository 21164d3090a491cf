/*
 * Click listener that asks CreditCardRepayActivity to submit a repayment with the fixed type code
 * "10".
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.view.View;

class RepayTypeTenClickListener implements View.OnClickListener {
	 final CreditCardRepayActivity activity;
	 RepayTypeTenClickListener(CreditCardRepayActivity activity){
		 this.activity = activity;
	 }

	@Override
	public void onClick(View src) {
		activity.submitRepay("10");
	}
}
