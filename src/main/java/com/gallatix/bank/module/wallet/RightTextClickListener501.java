/*
 * Fills the username field with a history item's right text and immediately searches for that user
 * on the OEM002501 screen.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

import com.gallatix.bank.view.TwoTextLineView;

// 右边文字被点击
class RightTextClickListener501 implements View.OnClickListener
{
	final WalletPaymentActivityOEM002501 activity;
	final TwoTextLineView item;

	RightTextClickListener501(WalletPaymentActivityOEM002501 activity, TwoTextLineView item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The field is set before searchUser runs, so anything that reads usernameInput afterwards
		// sees the tapped value.
		activity.usernameInput.setText(item.getRightText());
		activity.searchUser();
	}
}
