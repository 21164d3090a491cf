/*
 * Long-press handler for a goods row's number view; returning false reports the press as not
 * handled.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

class BankNumberLongClickListener implements View.OnLongClickListener {

	final GoodsAdapter adapter;

	BankNumberLongClickListener(GoodsAdapter adapter) {

		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View view) {
		return false;
	}

}
