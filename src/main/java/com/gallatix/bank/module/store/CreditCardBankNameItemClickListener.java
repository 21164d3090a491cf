/*
 * Applies a bank picked from the popup in StoreAddCreditCardActivity by reading creditCardBanks at
 * the clicked position.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.AdapterView;

class CreditCardBankNameItemClickListener implements AdapterView.OnItemClickListener {
	final StoreAddCreditCardActivity	activity;


	CreditCardBankNameItemClickListener(StoreAddCreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openBankText.setText("");
		activity.bankNameText.setText(activity.creditCardBanks.get(position).getBankName());
		// The bank code travels as the view's tag, separate from the displayed name. The position
		// must index creditCardBanks in the order the popup shows them.
		activity.bankNameText.setTag(activity.creditCardBanks.get(position).getBanCode());
		activity.dismissBankPopup();
	}
}
