/*
 * Carries a single goods id as text for the transferAccount package.
 */
package com.gallatix.bank.entity.transcode.ejyhtransferaccount;


public class GoodsInfo {

	private String goodsId;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
}
