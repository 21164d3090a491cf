/*
 * Closes a DownChoicePopupNew from its lone close button, used when the popup is built without a
 * clear button.
 */
package com.gallatix.bank.widget.view;

import android.view.View;

import com.gallatix.app.oem0123.R;

class DownChoiceNewSingleCloseListener implements View.OnClickListener {

	final DownChoicePopupNew popup;
	
	DownChoiceNewSingleCloseListener(DownChoicePopupNew downChoicePopup) {
		this.popup = downChoicePopup;
	}
	
	
	@Override
	public void onClick(View v) {
		// Set the animation first so dismiss plays it.
		popup.setAnimationStyle(R.anim.popup_down_out);
		popup.dismiss();
	}

}
