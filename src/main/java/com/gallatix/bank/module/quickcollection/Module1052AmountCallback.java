/*
 * Takes the amount entered on the custom amount keyboard for the 1052 screen and writes it to both
 * the visible amount field and the activity's amount value. Returns null.
 */
package com.gallatix.bank.module.quickcollection;

import com.gallatix.bank.module.wallet.ResultCallback;

class Module1052AmountCallback implements ResultCallback {

	private final Module1052PasswordClickListener listener;

	Module1052AmountCallback(Module1052PasswordClickListener listener) {
		this.listener = listener;
	}

	@Override
	public String process(String result) {
		listener.activity.amountEdit.setText(result);
		listener.activity.amount = result;
		return null;
	}

}
