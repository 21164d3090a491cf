/*
 * The top-level goodsId, number and price have the same three fields as each goodsData item. Code
 * that walks every line therefore has to handle that top-level trio separately from the list.
 */
package com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails;

import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.Good;
import java.util.List;

/**
 * Goods of a shop: the default line, further lines and the goods list.
 */
public class InPacketgetShopGoodsDetailsBody {
	private String loginId;
	private String goodsId;
	/**
	 * number and price are strings, so any total needs parsing first. For example, "2" and "3.50"
	 * must become numbers before they give 7.00.
	 */
	private String number;
	private String price;
	private List<InPacketgetShopGoodsDetailsBodyGoodsData> goodsData;
	private List<Good> goodsList;

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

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

	public List<InPacketgetShopGoodsDetailsBodyGoodsData> getGoodsData() {
		return goodsData;
	}

	public void setGoodsData(List<InPacketgetShopGoodsDetailsBodyGoodsData> goodsData) {
		this.goodsData = goodsData;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this body.
	 */
	public List<Good> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Good> goodsList) {
		this.goodsList = goodsList;
	}
}
