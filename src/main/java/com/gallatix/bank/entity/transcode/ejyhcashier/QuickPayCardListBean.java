/*
 * Holder for one card entry: a pay-side bank name, card holder, card number, sequence and default
 * flag. All are strings exposed through plain getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

public class QuickPayCardListBean {
	/**
	 * These fields have package access, so classes in this package can bypass the accessors. No
	 * value is checked, and a field left unset stays null.
	 */
	String payBankName;
	String payCardHolder;
	String payCardNo;
	String payCardSeq;
	String defFlag;

	public String getDefFlag() {
		return defFlag;
	}

	public void setDefFlag(String defFlag) {
		this.defFlag = defFlag;
	}

	public String getPayBankName() {
		return payBankName;
	}

	public void setPayBankName(String payBankName) {
		this.payBankName = payBankName;
	}

	public String getPayCardHolder() {
		return payCardHolder;
	}

	public void setPayCardHolder(String payCardHolder) {
		this.payCardHolder = payCardHolder;
	}

	public String getPayCardNo() {
		return payCardNo;
	}

	public void setPayCardNo(String payCardNo) {
		this.payCardNo = payCardNo;
	}

	public String getPayCardSeq() {
		return payCardSeq;
	}

	public void setPayCardSeq(String payCardSeq) {
		this.payCardSeq = payCardSeq;
	}

}
