/*
 * Takes the amount entered on the keyboard opened by FirstWalletInputClickListener and writes it
 * into the activity's repayAmountView. It then recomputes both repayment detail sections.
 */
package com.gallatix.bank.module.creditcardrepayment;

import com.gallatix.bank.module.wallet.ResultCallback;

class FirstWalletInputCallback implements ResultCallback {
	final FirstWalletInputClickListener clickListener;

	FirstWalletInputCallback(FirstWalletInputClickListener fc) {
		this.clickListener = fc;
	}

	@Override
	public String process(String o) {
		clickListener.activity.repayAmountView.setText(o);
		clickListener.activity.updateDetail1();
		clickListener.activity.updateDetail2();
		return null;
	}

}
