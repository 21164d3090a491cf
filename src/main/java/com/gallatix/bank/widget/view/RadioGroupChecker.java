/*
 * Keeps one radio checked in a group: checking one unchecks the others, and unchecking a radio
 * turns it back on.
 */
package com.gallatix.bank.widget.view;

import java.util.List;

class RadioGroupChecker implements RadioCheckCallback {

	final RadioCheckView radioView;
	final List checkViews;

	RadioGroupChecker(RadioCheckView radioView, List checkViews) {

		this.radioView = radioView;

		this.checkViews = checkViews;
	}


	@Override
	public void onCheckChanged(RadioCheckView radio) {

		if (radio.getNowChecked()) {
			for (RadioCheckView ch : (List<RadioCheckView>) checkViews) {
				// Matches by view id, so other views sharing the radio's id stay checked.
				if (ch.getId() != radio.getId()) {
					ch.setChecked(false);
				}
			}
		} else {
			radio.setChecked(true);
		}
	}

}
