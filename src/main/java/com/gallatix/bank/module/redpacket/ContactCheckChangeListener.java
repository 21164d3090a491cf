/*
 * Toggles one contact row's check mark, flipping both the view and the SelectableContact at the
 * position fixed when the row was built, so the adapter's data and the screen stay in step.
 */
package com.gallatix.bank.module.redpacket;

import com.gallatix.bank.widget.view.RadioCheckTextSmallListener;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

class ContactCheckChangeListener implements RadioCheckTextSmallListener {
	final SelectableContactAdapter adapter;
	final int position;

	ContactCheckChangeListener(SelectableContactAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onChecked(RadioCheckTextSmallView view) {
		if (view.isChecked()) {
			view.setChecked(false);
			adapter.items.get(position).setChecked(false);
		} else {
			view.setChecked(true);
			adapter.items.get(position).setChecked(true);
		}
	}
}
