/*
 * Click listener that asks CreditCardRepayActivity to submit with type code "00", the code the
 * setup response uses for noPayRepayType.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.view.View;

class RepayTypeZeroClickListener implements View.OnClickListener {
	 final CreditCardRepayActivity activity;
	 RepayTypeZeroClickListener(CreditCardRepayActivity activity){
		 this.activity = activity;
	 }
		 @Override
		public void onClick(View src) {
			activity.submitRepay("00");
		}
}
