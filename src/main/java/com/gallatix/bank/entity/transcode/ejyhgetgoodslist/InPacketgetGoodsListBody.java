/*
 * Holds one list of GoodsListBean items. The getter and setter share the same list reference
 * without copying.
 */
package com.gallatix.bank.entity.transcode.ejyhgetgoodslist;

import java.util.List;

/**
 * Goods offered for centralised collection.
 */
public class InPacketgetGoodsListBody {
	private List<GoodsListBean> goodsList;

	public List<GoodsListBean> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsListBean> goodsList) {
		this.goodsList = goodsList;
	}
}
