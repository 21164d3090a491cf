/*
 * One list entry with two groups of text fields, name and id plus goods details, all set and read
 * through accessors without checks.
 */
package com.gallatix.bank.entity.transcode.ejyhapplymedalinit;


public class EducationListBean {
	private String name;
	private String id;


	/**
	 * These three fields repeat those of GoodsList but are filled independently of it.
	 */
	private String goodsId;
	private String goodsName;
	private String price;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
