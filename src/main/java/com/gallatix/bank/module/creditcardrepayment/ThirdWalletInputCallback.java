/*
 * Takes the amount from the keyboard opened by ThirdWalletInputClickListener and writes it into
 * repayAmountText2. It then recomputes both detail sections.
 */
package com.gallatix.bank.module.creditcardrepayment;

import com.gallatix.bank.module.wallet.ResultCallback;

class ThirdWalletInputCallback implements ResultCallback {
	final ThirdWalletInputClickListener clickListener;

	ThirdWalletInputCallback(ThirdWalletInputClickListener fc) {
		this.clickListener = fc;
	}

	@Override
	public String process(String o) {
		clickListener.activity.repayAmountText2.setText(o);
		clickListener.activity.updateDetail1();
		clickListener.activity.updateDetail2();
		return null;
	}

}
