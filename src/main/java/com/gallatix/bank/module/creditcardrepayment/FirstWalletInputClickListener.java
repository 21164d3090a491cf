/*
 * On each click, opens a new AmountKeyboard over the activity's root scroll view, seeded with
 * repayAmountView's current text. The entered value comes back through FirstWalletInputCallback.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountKeyboard;

class FirstWalletInputClickListener implements View.OnClickListener {
	 final CreditCardRepayActivity activity;

	    FirstWalletInputClickListener(CreditCardRepayActivity activity) {
		this.activity = activity;
	}

	@Override
		public void onClick(View v) {
		 AmountKeyboard keyboard =  new AmountKeyboard();
		 keyboard.show(activity.mContext, activity.rootScroll,activity.repayAmountView.getText().toString(), new FirstWalletInputCallback(this),true);
		}

}
