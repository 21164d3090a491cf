/*
 * Builds the trailing item of a bank-card list: a view inflated from its own layout, with a click
 * listener that receives this provider.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.view.base.ViewCreator;

public class StoreLastItemProvider implements ViewCreator {
	Context context;

	public StoreLastItemProvider(Context context) {
		this.context = context;
	}

	@Override
	public int getLayoutId() {
		// Zero, as createView inflates its layout itself.
		return 0;
	}

	@Override
	public View createView(LayoutInflater inflater, View parent,
			int position) {
		View view = inflater.inflate(R.layout.bank_card_adapter_last_item, null);
		view.setOnClickListener(new AddBankCardClickListener(this));
		return view;
	}
}
