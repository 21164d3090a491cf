/*
 * Handler for the reject button: it sets oprFlag to "99" and opens the password keyboard, whose
 * confirmation submits directly without the signing step.
 */
package com.gallatix.bank.module.loan;

import android.view.View;

class ConfirmRejectClickListener implements View.OnClickListener {
	final LoanProductConfirm confirm;

	ConfirmRejectClickListener(LoanProductConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public void onClick(View v) {
		confirm.oprFlag = "99";
		confirm.showPassKeyBorad(new ConfirmRejectPassKeyListener(this));
	}
}
