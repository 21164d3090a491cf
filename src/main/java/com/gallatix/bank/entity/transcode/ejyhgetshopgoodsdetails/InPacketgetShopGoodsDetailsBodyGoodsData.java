/*
 * Holds one extra goods line as three strings. goodsId, number and price are not checked or
 * converted, so a caller that needs arithmetic must parse number and price itself.
 */
package com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails;

/**
 * A further goods line of a shop goods detail.
 */
public class InPacketgetShopGoodsDetailsBodyGoodsData {
	private String goodsId;
	private String number;
	private String price;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
