/*
 * Button handler for the application result dialog; it returns the user to the home screen through
 * the apply activity's turnToHome.
 */
package com.gallatix.bank.module.loan;

import android.view.View;

class ApplyResultClickListener implements View.OnClickListener {
	final ApplySubmitCallback callback;

	ApplyResultClickListener(ApplySubmitCallback callback) {
		this.callback = callback;

	}

	@Override
	public void onClick(View v) {
		callback.apply.turnToHome(callback.apply.mContext);
	}
}
