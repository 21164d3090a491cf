/*
 * Long-press handler for a goods row's price view; returning false reports the press as not
 * handled.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

class UserNameLongClickListener implements View.OnLongClickListener {

	final GoodsAdapter adapter;

	UserNameLongClickListener(GoodsAdapter adapter) {

		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View view) {
		return false;
	}
}
