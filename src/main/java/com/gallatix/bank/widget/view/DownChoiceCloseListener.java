/*
 * Closes a DownChoicePopup from the close button that sits below its clear button.
 */
package com.gallatix.bank.widget.view;

import android.view.View;

import com.gallatix.app.oem0123.R;

class DownChoiceCloseListener implements View.OnClickListener {

	final DownChoicePopup popup;
	
	DownChoiceCloseListener(DownChoicePopup downChoicePopup) {
		this.popup = downChoicePopup;
	}
	
	
	@Override
	public void onClick(View v) {
		// The exit animation is set before dismiss so it applies to this closing.
		popup.setAnimationStyle(R.anim.popup_down_out);
		popup.dismiss();
	}

}
