/*
 * One goods item listed in an addGoodsDetails request: id, name, type and price.
 */
package com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails;

/**
 * One goods item of a shop.
 */
public class Good {
	private String goodId;
	private String goodName;
	private String goodType;
	/**
	 * Price is text; parse it before arithmetic, since "9" sorts after "10" as a string.
	 */
	private String price;

	public String getGoodId() {
		return goodId;
	}

	public void setGoodId(String goodId) {
		this.goodId = goodId;
	}

	public String getGoodName() {
		return goodName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public String getGoodType() {
		return goodType;
	}

	public void setGoodType(String goodType) {
		this.goodType = goodType;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
