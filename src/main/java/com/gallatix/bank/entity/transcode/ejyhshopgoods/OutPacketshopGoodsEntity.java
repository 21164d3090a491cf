/*
 * Builds the order request on Requestbody. The caller fills the login id, goods id and total
 * price, and getFunctionName returns the fixed shopGoods name.
 */
package com.gallatix.bank.entity.transcode.ejyhshopgoods;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Places an order for one goods item at the given total price.
 */
public class OutPacketshopGoodsEntity extends Requestbody {
	private final String functionName = "shopGoods";
	private String loginID;
	private String goodsId;
	/**
	 * The price is kept as text and never parsed, so its number format and any rounding are
	 * whatever the caller passes in.
	 */
	private String totalPrice;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
}
