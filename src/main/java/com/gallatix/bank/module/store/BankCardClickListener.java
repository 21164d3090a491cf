/*
 * Starts the card-reader payment on tap when the activity is initialized; otherwise offers the
 * registered reader devices for selection.
 */
package com.gallatix.bank.module.store;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;

class BankCardClickListener implements View.OnClickListener {
	final StoreAddBankCardActivity activity;

	BankCardClickListener(StoreAddBankCardActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.initialized) {
			// 开始刷卡或者插卡
			activity.startMposPay();
		} else {
			// An empty registry shows a tip instead of an empty selection dialog.
			if (MposDeviceRegistry.allDevices.size() <= 0)
				activity.showDialogTip(activity
						.getString(R.string.module_store_bank_no_devices_pay));
			else
			{
				// 设备选择窗
				activity.showDeviceSelectDialog(MposDeviceRegistry.allDevices);
			}
		}
	}
}
