/*
 * Holder for one card entry: a draw-side bank name, card holder, card number, sequence and default
 * flag. All are strings with plain getters and setters and no checks.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

public class DrawCardListBean {
	/**
	 * These fields have package access, so other classes in this package can read or write them
	 * directly, bypassing the accessors.
	 */
	String drawBankName;
	String drawCardHolder;
	String drawCardNo;
	String drawCardSeq;
	String defFlag;

	public String getDefFlag() {
		return defFlag;
	}

	public void setDefFlag(String defFlag) {
		this.defFlag = defFlag;
	}

	public String getDrawBankName() {
		return drawBankName;
	}

	public void setDrawBankName(String drawBankName) {
		this.drawBankName = drawBankName;
	}

	public String getDrawCardHolder() {
		return drawCardHolder;
	}

	public void setDrawCardHolder(String drawCardHolder) {
		this.drawCardHolder = drawCardHolder;
	}

	public String getDrawCardNo() {
		return drawCardNo;
	}

	public void setDrawCardNo(String drawCardNo) {
		this.drawCardNo = drawCardNo;
	}

	public String getDrawCardSeq() {
		return drawCardSeq;
	}

	public void setDrawCardSeq(String drawCardSeq) {
		this.drawCardSeq = drawCardSeq;
	}

}
