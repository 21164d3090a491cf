package com.gallatix.bank.widget.adapter;

import android.view.View;

/**
 * A click requests that the device of the tapped row (its position in the view's tag) become the default.
 */
class SetDefaultClickListener implements View.OnClickListener {
	final MyDeviceAdapter adapter;

	SetDefaultClickListener(MyDeviceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedPosition = (Integer) v.getTag();
		adapter.requestSetDefault();
	}
}
