/*
 * Selects a history item in the payment screen's history layout when the item is tapped.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

import com.gallatix.bank.view.TwoTextLineView;

// item被点击
class PaymentItemClickListener implements View.OnClickListener
{
	final WalletPaymentActivity activity;
	final TwoTextLineView item;

	PaymentItemClickListener(WalletPaymentActivity activity, TwoTextLineView item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The item's tag must hold an Integer, or the cast throws.
		activity.selectTag(activity.historyLayout, (Integer) item.getTag());
	}
}
