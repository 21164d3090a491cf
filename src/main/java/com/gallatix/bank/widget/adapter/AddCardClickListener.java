/*
 * Opens StoreAddBankCardActivity from the adapter's context when the add-card row of
 * BankCardAdapter is tapped, so the user can add a new bank card.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.store.StoreAddBankCardActivity;

class AddCardClickListener implements android.view.View.OnClickListener{
	final BankCardAdapter adapter;
	AddCardClickListener(BankCardAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.context.startActivity(new Intent(adapter.context, StoreAddBankCardActivity.class));
	}
}
