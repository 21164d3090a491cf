/*
 * Holds one record of a quick collection as Strings with plain getters and setters: bill number
 * and description, amount, time, status and status text, and payer and payee bank details.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

/**
 * One quick collection.
 */
public class ReceiveTransHty {
	private String billNo;
	private String billDesc;
	/**
	 * Amount and time are unparsed text. Callers must parse them and must expect null when a value
	 * is absent.
	 */
	private String transAmount;
	private String transTime;
	/**
	 * status and statusDesc are stored separately, and nothing here keeps them consistent, so set
	 * both when building a record.
	 */
	private String status;
	private String statusDesc;
	private String payerBankName;
	/**
	 * The payer side carries name, card and orgNo, while the payee side has only name and card.
	 */
	private String payerBankCard;
	private String payerBankOrgNo;
	private String payeeBankName;
	private String payeeBankCard;

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getBillDesc() {
		return billDesc;
	}

	public void setBillDesc(String billDesc) {
		this.billDesc = billDesc;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getPayerBankName() {
		return payerBankName;
	}

	public void setPayerBankName(String payerBankName) {
		this.payerBankName = payerBankName;
	}

	public String getPayerBankCard() {
		return payerBankCard;
	}

	public void setPayerBankCard(String payerBankCard) {
		this.payerBankCard = payerBankCard;
	}

	public String getPayerBankOrgNo() {
		return payerBankOrgNo;
	}

	public void setPayerBankOrgNo(String payerBankOrgNo) {
		this.payerBankOrgNo = payerBankOrgNo;
	}

	public String getPayeeBankName() {
		return payeeBankName;
	}

	public void setPayeeBankName(String payeeBankName) {
		this.payeeBankName = payeeBankName;
	}

	public String getPayeeBankCard() {
		return payeeBankCard;
	}

	public void setPayeeBankCard(String payeeBankCard) {
		this.payeeBankCard = payeeBankCard;
	}
}
