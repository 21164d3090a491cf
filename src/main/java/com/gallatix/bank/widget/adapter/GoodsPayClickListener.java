/*
 * Handles a tap on a row's pay label. It formats the goods price with MoneyUtil and shows an
 * AmountKeyboard preset to that amount, anchored at FocusPos01.rootLayout. GoodsAmountCallback,
 * built around this listener, receives the entry.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

import com.gallatix.bank.module.focuspos.FocusPos01;
import com.gallatix.bank.module.wallet.AmountKeyboard;
import com.gallatix.bank.utils.money.MoneyUtil;

class GoodsPayClickListener implements View.OnClickListener {

	final GoodsAdapter adapter;
	final int position;

	GoodsPayClickListener(GoodsAdapter adapter, int pos) {

		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {

		// The price is read at click time from the position captured when the row was bound.
		String price = adapter.goodsList
				.get(position).getGoodsPrice();
		price = MoneyUtil.showMoneyWithPoint(price);
		new AmountKeyboard().show(
				adapter.context, FocusPos01.rootLayout, price,
				new GoodsAmountCallback(
				this), Boolean.valueOf(true));
	}

}
