/*
 * Handler for the confirm button: it sets oprFlag to "00" before opening the password keyboard, so
 * later steps see that flag.
 */
package com.gallatix.bank.module.loan;

import android.view.View;

class ConfirmPassKeyClickListener implements View.OnClickListener {
	final LoanProductConfirm confirm;

	ConfirmPassKeyClickListener(LoanProductConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public void onClick(View v) {
		confirm.oprFlag = "00";
		confirm.showPassKeyBorad(new ConfirmPassKeyListener(this));
	}
}
