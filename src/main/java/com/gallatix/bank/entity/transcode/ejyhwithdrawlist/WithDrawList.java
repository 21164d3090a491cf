/*
 * Describes one withdrawal: its number, type title, amounts, target account details, apply time
 * and status text. All values are strings with plain getters and setters and no checks.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawlist;

/**
 * One withdrawal.
 */
public class WithDrawList {
	/**
	 * The class defines no equals or hashCode, so two entries with the same withDrawNo are still
	 * distinct objects in sets and comparisons.
	 */
	private String withDrawNo;
	private String typeTitle;
	/**
	 * withDrawAmount and realAmount are separate strings, and no code here derives one from the
	 * other or compares them.
	 */
	private String withDrawAmount;
	private String realAmount;
	/**
	 * withDrawAccount, bankName, cardName and orgNo are set independently, so nothing keeps them
	 * consistent with one another.
	 */
	private String withDrawAccount;
	private String bankName;
	private String cardName;
	private String orgNo;
	/**
	 * applyTime is text, so ordering entries by it depends on its string format.
	 */
	private String applyTime;
	private String statusDesc;

	public String getWithDrawNo() {
		return withDrawNo;
	}

	public void setWithDrawNo(String withDrawNo) {
		this.withDrawNo = withDrawNo;
	}

	public String getTypeTitle() {
		return typeTitle;
	}

	public void setTypeTitle(String typeTitle) {
		this.typeTitle = typeTitle;
	}

	public String getWithDrawAmount() {
		return withDrawAmount;
	}

	public void setWithDrawAmount(String withDrawAmount) {
		this.withDrawAmount = withDrawAmount;
	}

	public String getRealAmount() {
		return realAmount;
	}

	public void setRealAmount(String realAmount) {
		this.realAmount = realAmount;
	}

	public String getWithDrawAccount() {
		return withDrawAccount;
	}

	public void setWithDrawAccount(String withDrawAccount) {
		this.withDrawAccount = withDrawAccount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
}
