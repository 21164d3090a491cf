/*
 * Holder for one fee entry: fee type, payee flag, fee value, a calculated amount and a
 * description. All are kept as strings and none is parsed.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

public class QuickPayRateListBean {
	String feeType;
	String payeeFlag;
	String feeValue;
	/**
	 * Stored as text and never computed here, so it holds exactly what the setter received.
	 */
	String calculateAmount;
	String feeDesc;

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getPayeeFlag() {
		return payeeFlag;
	}

	public void setPayeeFlag(String payeeFlag) {
		this.payeeFlag = payeeFlag;
	}

	public String getFeeValue() {
		return feeValue;
	}

	public void setFeeValue(String feeValue) {
		this.feeValue = feeValue;
	}

	public String getCalculateAmount() {
		return calculateAmount;
	}

	public void setCalculateAmount(String calculateAmount) {
		this.calculateAmount = calculateAmount;
	}

	public String getFeeDesc() {
		return feeDesc;
	}

	public void setFeeDesc(String feeDesc) {
		this.feeDesc = feeDesc;
	}

}
