/*
 * Handles clicks in popups built from plain strings: it writes the chosen string into the choice
 * view, closes the popup, then stores the button's Integer tag as the choice view's last index.
 */
package com.gallatix.bank.widget.view;

import android.view.View;

import com.gallatix.app.oem0123.R;

class DropDownItemClickListener implements View.OnClickListener {
	final DropDownPopup	popup;
	final String		itemText;

	DropDownItemClickListener(DropDownPopup popup, String itemText) {
		this.popup = popup;
		this.itemText = itemText;
	}

	@Override
	public void onClick(View v) {
		popup.choiceView.setTextValue(itemText);
		popup.dismiss();
		popup.setAnimationStyle(R.anim.popup_down_out);
		// Each tag here was set to the item's position, 0 for the first string, by the string-list
		// constructor.
		int position = (Integer) v.getTag();
		popup.choiceView.setLastIndex(position);
		
	}
}
