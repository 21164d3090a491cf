/*
 * Default click handler for popup buttons that bring no listener of their own: it closes the popup
 * and records the clicked button's Integer tag as the choice view's last index.
 */
package com.gallatix.bank.widget.view;

import android.view.View;

import com.gallatix.app.oem0123.R;

class DropDownButtonClickListener implements View.OnClickListener {
	final DropDownPopup	popup;

	DropDownButtonClickListener(DropDownPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.setAnimationStyle(R.anim.popup_down_out);
		popup.dismiss();
		// Any exception here, such as a null or non-Integer tag, is swallowed and the last index
		// stays unchanged.
		try {
			int position = (Integer) v.getTag();
			popup.choiceView.setLastIndex(position);
		} catch (Exception e) {
		}
	}
}
