/*
 * Opens the custom amount keyboard over the 1051 screen's scroll view, starting from the current
 * amount text. The result is routed through ModuleFourAmountCallback into the activity.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountKeyboard;

class ModuleFourPasswordClickListener implements View.OnClickListener {

	final QuickCollectionActivity_modulefour_1051 activity;

	ModuleFourPasswordClickListener(QuickCollectionActivity_modulefour_1051 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The system keyboard is hidden before the custom one is shown.
		activity.hideKeyBoardNew(activity.amountEdit);
		// A new keyboard instance is built on every click.
		AmountKeyboard passwordKeyboard = new AmountKeyboard();
		passwordKeyboard.show(activity.mContext, activity.rootScrollView, activity.amountEdit.getText().toString(),
				new ModuleFourAmountCallback(this), true);
	}

}
