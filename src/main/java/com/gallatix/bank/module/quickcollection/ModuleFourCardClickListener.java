/*
 * Submit handler set by ModuleFourInitResponseListener when a card is bound on the 1051 screen; it
 * submits only after validateAmount passes.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class ModuleFourCardClickListener implements View.OnClickListener {

	private final ModuleFourInitResponseListener listener;

	ModuleFourCardClickListener(ModuleFourInitResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener.activity.validateAmount()) {
			listener.activity.submitQuickReceive();
		}
	}

}
