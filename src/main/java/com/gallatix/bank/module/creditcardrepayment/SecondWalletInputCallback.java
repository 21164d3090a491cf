/*
 * Takes the amount from the keyboard opened by SecondWalletInputClickListener and writes it into
 * repayAmountText1. It then recomputes both of the activity's detail sections.
 */
package com.gallatix.bank.module.creditcardrepayment;

import com.gallatix.bank.module.wallet.ResultCallback;

class SecondWalletInputCallback implements ResultCallback {
	final SecondWalletInputClickListener clickListener;

	SecondWalletInputCallback(SecondWalletInputClickListener fc) {
		this.clickListener = fc;
	}

	@Override
	public String process(String o) {
		clickListener.activity.repayAmountText1.setText(o);
		clickListener.activity.updateDetail1();
		clickListener.activity.updateDetail2();
		return null;
	}

}
