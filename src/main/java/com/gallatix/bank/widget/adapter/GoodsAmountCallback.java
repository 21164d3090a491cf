/*
 * Receives an entered amount, converts it with MoneyUtil.toRequest, and submits an order for the
 * goods at the holder's row position through the holder's adapter; it always returns null.
 */
package com.gallatix.bank.widget.adapter;

import com.gallatix.bank.module.wallet.ResultCallback;
import com.gallatix.bank.utils.money.MoneyUtil;

class GoodsAmountCallback implements ResultCallback {
	final GoodsPayClickListener holder;

	GoodsAmountCallback(GoodsPayClickListener holder) {
		this.holder = holder;
	}

	@Override
	public String process(String amount) {

		String goodsId = holder.adapter.goodsList.get(holder.position)
				.getGoodsId();
		String goodsPrice = holder.adapter.goodsList.get(holder.position)
				.getGoodsPrice();
		String orderAmount = MoneyUtil.toRequest(amount).toString();
		holder.adapter.submitOrder(goodsId, orderAmount);
		return null;

	}
}
