/*
 * Closes its popup when a touch on the popup's background is released above the top edge of the
 * button list. It consumes every touch that reaches the background.
 */
package com.gallatix.bank.widget.view;

import android.view.MotionEvent;
import android.view.View;

import com.gallatix.app.oem0123.R;

class DropDownTouchListener implements View.OnTouchListener {
	final DropDownPopup	popup;

	DropDownTouchListener(DropDownPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View line = popup.contentView.findViewById(R.id.pop_layout);
		// The list top is read on every event, so it follows any layout change.
		final int top = line.getTop();
		int y = (int) event.getY();
		// a touch released above the list closes the popup
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < top) {
				popup.dismiss();
			}
		}
		// Returning true consumes each event, including releases at or below the list top, which
		// leave the popup open.
		return true;
	}
}
