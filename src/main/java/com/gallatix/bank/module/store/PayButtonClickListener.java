/*
 * Starts payment on StoreAddCreditCardActivity directly when pendingSelect is set. Otherwise it
 * asks the user to pick from every registered device type, or shows a tip when the registry has
 * none.
 */
package com.gallatix.bank.module.store;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;

class PayButtonClickListener implements View.OnClickListener {
	final StoreAddCreditCardActivity	activity;


	PayButtonClickListener(StoreAddCreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pendingSelect) {
			activity.startMposPay();
		} else {
			if (MposDeviceRegistry.allDevices.size() <= 0) {
				activity.showDialogTip(activity.getString(R.string.module_store_bank_no_devices_pay));
			} else {
				activity.showDeviceSelectDialog(MposDeviceRegistry.allDevices);
			}
		}
	}
}
