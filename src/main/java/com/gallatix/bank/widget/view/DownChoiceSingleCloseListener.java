/*
 * Closes a DownChoicePopup from its lone close button, used when the popup is built without a
 * clear button.
 */
package com.gallatix.bank.widget.view;

import android.view.View;

import com.gallatix.app.oem0123.R;

class DownChoiceSingleCloseListener implements View.OnClickListener {

	final DownChoicePopup popup;
	
	DownChoiceSingleCloseListener(DownChoicePopup downChoicePopup) {
		this.popup = downChoicePopup;
	}
	
	
	@Override
	public void onClick(View v) {
		// The animation is set first so dismiss plays it.
		popup.setAnimationStyle(R.anim.popup_down_out);
		popup.dismiss();
	}

}
