/*
 * When a view gains focus, sets the activity window to keep the soft keyboard visible. Losing
 * focus changes nothing, so the mode stays set.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.view.WindowManager;

class CreditCardSoftInputFocusListener implements View.OnFocusChangeListener {
	final StoreAddCreditCardActivity	activity;


	CreditCardSoftInputFocusListener(StoreAddCreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
}
