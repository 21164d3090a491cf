/*
 * Restores the activity window to full opacity, alpha 1.0, when the popup window is dismissed.
 */
package com.gallatix.bank.module.store;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final StoreCreditCardAuthOtherActivity activity;

	PopupDismissListener(StoreCreditCardAuthOtherActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams layoutparams = activity
				.getWindow().getAttributes();
		layoutparams.alpha = 1.0F;
		// The changed attributes must be written back with setAttributes for the window to apply
		// them.
		activity.getWindow().setAttributes(layoutparams);
	}
}
