/*
 * Keeps a list of RadioCheckTextView controls mutually exclusive, acting as their shared group
 * listener. When the clicked view is now checked, every other listed view is unchecked; when the
 * click unchecked it, it is checked again, so a click never clears the group.
 */
package com.gallatix.bank.widget.view;

import java.util.List;

class RadioCheckTextGroupHandler implements RadioCheckTextListener {
	final RadioCheckTextView				owner;
	final List<RadioCheckTextView>	views;

	RadioCheckTextGroupHandler(RadioCheckTextView owner, List<RadioCheckTextView> views) {
		this.owner = owner;
		this.views = views;
	}

	@Override
	public void onCheckTextChanged(RadioCheckTextView v2) {
		if (v2.getNowChecked()) {
			for (RadioCheckTextView v : views) {
				// Views are matched by id, so a listed view that shares the clicked view's id,
				// such as two views without ids, is not unchecked.
				if (v.getId() != v2.getId()) {
					v.setChecked(false);
				}
			}
		} else {
			// setChecked only redraws and does not notify listeners, so re-checking here does not
			// call back into this handler.
			v2.setChecked(true);
		}
	}
}
