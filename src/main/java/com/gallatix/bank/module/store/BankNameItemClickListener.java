/*
 * Applies a bank picked from the popup list in StoreAddBankCardActivity. It clears the open-bank
 * text, shows the bank name, keeps the bank code as the view's tag, and closes the popup.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.AdapterView;

class BankNameItemClickListener implements AdapterView.OnItemClickListener {
	final StoreAddBankCardActivity	activity;


	BankNameItemClickListener(StoreAddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openBankView.setText("");
		activity.bankNameView.setText(activity.bankList.get(position).getBankName());
		activity.bankNameView.setTag(activity.bankList.get(position).getBanCode());
		activity.dismissBankPopup();
	}
}
