/*
 * Dismisses a DownChoicePopupNew when a touch is released above the top of its button panel, and
 * consumes every touch on the content view.
 */
package com.gallatix.bank.widget.view;

import android.view.MotionEvent;
import android.view.View;

import com.gallatix.app.oem0123.R;

class DownChoiceNewTouchListener implements View.OnTouchListener {

	final DownChoicePopupNew popup;
	
	DownChoiceNewTouchListener(DownChoicePopupNew downChoicePopup) {
		this.popup = downChoicePopup;
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// dismiss when the touch is released above the button panel
		int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		// Only the release counts, so a drag that ends over the buttons leaves the popup open.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
		}
		return true;
	}
	

}
