/*
 * Holds the fields of one zero-fee collection record, all as Strings with a getter and a setter
 * each. The record is filled field by field and read back unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering;

/**
 * One zero-fee collection.
 */
public class ZefoFeeHistoryBody {
	private String billNo;
	private String typeName;
	/**
	 * billAmount is text, so parse it before comparing or summing, and treat null as an absent
	 * value.
	 */
	private String billAmount;
	/**
	 * cardNo is stored exactly as received; nothing here masks or checks it.
	 */
	private String cardNo;
	private String orgNo;
	private String createTime;
	private String frozenStatusDesc;

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getBillAmount() {
		return billAmount;
	}

	public void setBillAmount(String billAmount) {
		this.billAmount = billAmount;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getFrozenStatusDesc() {
		return frozenStatusDesc;
	}

	public void setFrozenStatusDesc(String frozenStatusDesc) {
		this.frozenStatusDesc = frozenStatusDesc;
	}
}
