/*
 * Holds the detail of one quick transaction: description, amount, time, status text, payer and
 * payee bank data, predicted amount and time, and an ordered list of progress steps. All scalar
 * values are Strings and the steps are ProgressBarEntity items, so the shape mirrors the reply
 * body without conversion.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransdetail;

import java.util.List;

public class InPacketquickTransDetailBody {
	private String billDesc;
	private String transAmount;
	private String transTime;
	private String statusDesc;
	private String payerBankName;
	private String payerBankOrgNo;
	private String payeeBankName;
	private String payeeBankCard;
	/**
	 * predictAmount is a separate field from transAmount, and nothing here derives one from the
	 * other.
	 */
	private String predictAmount;
	private String predictTime;
	/**
	 * The setter stores the caller's list reference without copying it, so later changes to that
	 * list show through getProgressBar. The field is null, not empty, if it was never set.
	 */
	private List<ProgressBarEntity> progressBar;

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

	public String getPredictAmount() {
		return predictAmount;
	}

	public void setPredictAmount(String predictAmount) {
		this.predictAmount = predictAmount;
	}

	public String getPredictTime() {
		return predictTime;
	}

	public void setPredictTime(String predictTime) {
		this.predictTime = predictTime;
	}

	public List<ProgressBarEntity> getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(List<ProgressBarEntity> progressBar) {
		this.progressBar = progressBar;
	}
}
