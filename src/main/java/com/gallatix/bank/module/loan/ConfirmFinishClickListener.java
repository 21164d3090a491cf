/*
 * Button handler for the confirm result dialog; it closes the confirm screen by finishing the
 * activity held by the submit callback.
 */
package com.gallatix.bank.module.loan;

import android.view.View;

class ConfirmFinishClickListener implements View.OnClickListener {
	final ConfirmSubmitCallback callback;

	ConfirmFinishClickListener(ConfirmSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.confirm.finish();
	}
}
