/*
 * Clear button of a DownChoicePopupNew: it closes the popup, empties and hides the result view,
 * and reveals the edit text with focus so the value can be typed by hand.
 */
package com.gallatix.bank.widget.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

class DownChoiceNewClearListener implements View.OnClickListener {

	final DownChoicePopupNew popup;
	final TextView resultView;
	final EditText editText;
	
	DownChoiceNewClearListener(DownChoicePopupNew downChoicePopup,TextView resultView,EditText editText ) {
		this.popup = downChoicePopup;
		this.resultView = resultView;
		this.editText = editText;
	}
	
	
	@Override
	public void onClick(View v) {
		popup.setAnimationStyle(R.anim.popup_down_out);
		popup.dismiss();
		if (null != resultView) {
			resultView.setText("");
			resultView.setVisibility(View.GONE);
		}
		if (null != editText) {
			// Both focus flags come before requestFocus, which has no effect on a view that can't
			// take focus.
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			editText.setVisibility(View.VISIBLE);
		}
	}

}
