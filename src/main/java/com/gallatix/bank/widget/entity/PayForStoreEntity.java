/*
 * Holds one item for a scanned-code payment: an icon resource id, the item name, the unit price
 * and the quantity. The price is a String and the quantity an int, so a caller must parse the
 * price before computing any total. Nothing here computes one.
 */
package com.gallatix.bank.widget.entity;

/**
 * 
 * Function : 扫二维码实体类
 * 
 */
public class PayForStoreEntity {
	/** 商品图标 **/
	private int iconId;
	/** 商品 名称 **/
	private String thing;
	/** 商品单价 **/
	private String unitPrice;
	/** 数量 **/
	private int number;

	public PayForStoreEntity() {
		super();
	}

	public PayForStoreEntity(int iconId, String thing, String unitPrice, int number) {
		super();
		this.iconId = iconId;
		this.thing = thing;
		this.unitPrice = unitPrice;
		this.number = number;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public String getThing() {
		return thing;
	}

	public void setThing(String thing) {
		this.thing = thing;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

}
