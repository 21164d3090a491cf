/*
 * Carries one remittance row as plain Strings: title, payee, application time, amount and status,
 * each with a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytransferaccount;


public class RemittanceList {

	private String titleName;
	private String payee;
	private String applyTime;
	/**
	 * Amount and time arrive as text, not as numbers or dates. Callers must parse them and must
	 * handle null when a field was never set.
	 */
	private String payAmount;
	private String status;

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
