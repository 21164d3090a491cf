/*
 * Closes the given dialog if it is non-null, then starts MPOS payment on StoreAddBankCardActivity
 * regardless.
 */
package com.gallatix.bank.module.store;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final StoreAddBankCardActivity	activity;
	final AlertDialog				dialog;


	DismissDialogClickListener(StoreAddBankCardActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
		activity.startMposPay();
	}
}
