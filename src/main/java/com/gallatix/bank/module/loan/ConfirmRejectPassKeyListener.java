/*
 * On password confirmation for a rejection, submits the confirm request with the text from the
 * confirm screen's password view, using the oprFlag set earlier.
 */
package com.gallatix.bank.module.loan;

import com.gallatix.bank.base.PasswordCallback;

class ConfirmRejectPassKeyListener implements PasswordCallback {
	final ConfirmRejectClickListener clickListener;

	ConfirmRejectPassKeyListener(ConfirmRejectClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void okClick(String password) {
		clickListener.confirm.submitConfirm(clickListener.confirm.pdView
				.getEditText().getText().toString());
	}
}
