/*
 * Holds the goods list of a reply; the same list object is stored and handed back and is never
 * copied.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationinit;

import java.util.List;

public class InPacketappreciationInitBody {
	private List<GoodsList> goodsList;

	public List<GoodsList> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsList> goodsList) {
		this.goodsList = goodsList;
	}
}
