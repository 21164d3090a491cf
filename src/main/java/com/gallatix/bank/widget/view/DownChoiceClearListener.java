/*
 * Handles a choice popup's clear button: it closes the popup, empties and hides the result view,
 * and shows the edit text with focus so a value can be typed instead.
 */
package com.gallatix.bank.widget.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

class DownChoiceClearListener implements View.OnClickListener {

	final DownChoicePopup popup;
	final TextView resultView;
	final EditText editText;
	
	DownChoiceClearListener(DownChoicePopup downChoicePopup,TextView resultView,EditText editText ) {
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
			// Both focus flags are set first, since requestFocus does nothing on a view that can't
			// take focus.
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			editText.setVisibility(View.VISIBLE);
		}
	}

}
