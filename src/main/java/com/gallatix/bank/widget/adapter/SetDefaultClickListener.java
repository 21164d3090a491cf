package com.gallatix.bank.widget.adapter;

import android.view.View;

/**
 * Any click requests that the device at the adapter's selectedPosition become the default.
 */
class SetDefaultClickListener implements View.OnClickListener {
	final MyDeviceAdapter adapter;

	SetDefaultClickListener(MyDeviceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.requestSetDefault();
	}
}
