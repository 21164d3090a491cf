/*
 * Starts the user search on the OEM002502 payment activity when the soft keyboard's Done key is
 * pressed.
 */
package com.gallatix.bank.module.wallet;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

// 输入法完成键监听
class EditorDoneListener502 implements TextView.OnEditorActionListener
{
	final WalletPaymentActivityOEM002502 activity;

	EditorDoneListener502(WalletPaymentActivityOEM002502 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
			case EditorInfo.IME_ACTION_DONE:
				activity.searchUser();
				break;
			default:
		}
		// Returning false leaves the action unconsumed, so the TextView's default Done handling
		// still runs; other action IDs do nothing.
		return false;
	}
}
