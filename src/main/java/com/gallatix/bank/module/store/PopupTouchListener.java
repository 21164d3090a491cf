/*
 * Dismisses the activity's popup window on any touch of the view it is attached to; returning
 * false lets the touch continue to other handlers.
 */
package com.gallatix.bank.module.store;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements android.view.View.OnTouchListener {
	final StoreCreditCardAuthOtherActivity activity;

	PopupTouchListener(StoreCreditCardAuthOtherActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		activity.popupWindow.dismiss();
		return false;
	}
}
