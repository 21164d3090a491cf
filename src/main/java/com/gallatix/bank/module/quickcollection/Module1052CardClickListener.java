/*
 * Submit handler installed when the 1052 init reply carries a bank card; it calls
 * submitQuickReceive only after validateAmount passes.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class Module1052CardClickListener implements View.OnClickListener {

	private final Module1052InitResponseListener listener;

	Module1052CardClickListener(Module1052InitResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener.activity.validateAmount()) {
			listener.activity.submitQuickReceive();
		}
	}

}
