/*
 * Closes a DownChoicePopupNew from the close button placed under its clear button.
 */
package com.gallatix.bank.widget.view;

import android.view.View;

import com.gallatix.app.oem0123.R;

class DownChoiceNewCloseListener implements View.OnClickListener {

	final DownChoicePopupNew popup;
	
	DownChoiceNewCloseListener(DownChoicePopupNew downChoicePopup) {
		this.popup = downChoicePopup;
	}
	
	
	@Override
	public void onClick(View v) {
		// The exit animation is set before dismiss so this closing uses it.
		popup.setAnimationStyle(R.anim.popup_down_out);
		popup.dismiss();
	}

}
