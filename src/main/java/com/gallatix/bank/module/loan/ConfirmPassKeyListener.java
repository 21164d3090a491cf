/*
 * After the password is confirmed, it stores the entered text on the confirm screen as
 * pendingPassword and opens PaySignActivity for a result.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;

import com.gallatix.bank.base.PasswordCallback;
import com.gallatix.bank.module.pay.PaySignActivity;

class ConfirmPassKeyListener implements PasswordCallback {
	final ConfirmPassKeyClickListener clickListener;

	ConfirmPassKeyListener(ConfirmPassKeyClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void okClick(String password) {
		clickListener.confirm.pendingPassword = clickListener.confirm.pdView
				.getEditText().getText().toString();
		// The result comes back to confirm with request code 1299, and its result handling must
		// use the same code.
		clickListener.confirm.startActivityForResult(new Intent(
						clickListener.confirm, PaySignActivity.class),
				1299);
	}
}
