/*
 * Serves as the typed body that InPacketshopGoodsEntity declares for JsonResponse. Both fields are
 * text with unchecked accessors, so an absent value stays null.
 */
package com.gallatix.bank.entity.transcode.ejyhshopgoods;

/**
 * Bill and order numbers of the placed order.
 */
public class InPacketshopGoodsBody {
	private String billNo;
	private String orderNo;

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
