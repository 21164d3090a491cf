/*
 * Receives the password keyboard's confirmation and submits the loan application with the text
 * read from the apply screen's password view.
 */
package com.gallatix.bank.module.loan;

import com.gallatix.bank.base.PasswordCallback;

class ApplyPassKeyListener implements PasswordCallback {
	final ApplyClickListener clickListener;
	ApplyPassKeyListener(ApplyClickListener clickListener) {
		this.clickListener = clickListener;
	}
	@Override
	public void okClick(String password) {
		clickListener.apply.submitApply(clickListener.apply.pdView
				.getEditText().getText().toString());
	}
}
