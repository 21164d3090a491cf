/*
 * On each click, opens a new AmountKeyboard over the activity's root scroll view, seeded with
 * repayAmountText1's current text. SecondWalletInputCallback writes the result back into that
 * field.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountKeyboard;

class SecondWalletInputClickListener implements View.OnClickListener {
	 final CreditCardRepayActivity activity;

	    SecondWalletInputClickListener(CreditCardRepayActivity activity) {
		this.activity = activity;
	}

	@Override
		public void onClick(View v) {
		 AmountKeyboard keyboard =  new AmountKeyboard();
		 keyboard.show(activity.mContext, activity.rootScroll,activity.repayAmountText1.getText().toString(), new SecondWalletInputCallback(this),true);
		}

}
