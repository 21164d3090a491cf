/*
 * On each click, opens a new AmountKeyboard over the activity's root scroll view, seeded with
 * repayAmountText2's current text. ThirdWalletInputCallback writes the result back into that
 * field.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountKeyboard;

class ThirdWalletInputClickListener implements View.OnClickListener {
	 final CreditCardRepayActivity activity;

	    ThirdWalletInputClickListener(CreditCardRepayActivity activity) {
		this.activity = activity;
	}

	@Override
		public void onClick(View v) {
		 AmountKeyboard keyboard =  new AmountKeyboard();
		 keyboard.show(activity.mContext, activity.rootScroll,activity.repayAmountText2.getText().toString(), new ThirdWalletInputCallback(this),true);
		}

}
