/*
 * Response body for the limit-amount application, holding seven string values read and written
 * through paired accessors with no checks or conversion.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamount;

public class InPacketapplyLimitAmountBody {

	private String endTime;
	/**
	 * The amounts, the fee and the end time are all kept as strings exactly as set, so any
	 * arithmetic or date comparison needs the caller to parse them first.
	 */
	private String applyLimitAmount;
	private String limitAmountAfter;
	private String currentLimitAmount;
	private String feeValue;
	private String applyTips;
	private String balance; //余额

	/**
	 * The accessors are ordered differently from the field declarations; each getter returns
	 * whatever its setter last stored, or null.
	 */
	public String getCurrentLimitAmount() {
		return currentLimitAmount;
	}

	public void setCurrentLimitAmount(String currentLimitAmount) {
		this.currentLimitAmount = currentLimitAmount;
	}

	public String getApplyLimitAmount() {
		return applyLimitAmount;
	}

	public void setApplyLimitAmount(String applyLimitAmount) {
		this.applyLimitAmount = applyLimitAmount;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLimitAmountAfter() {
		return limitAmountAfter;
	}

	public void setLimitAmountAfter(String limitAmountAfter) {
		this.limitAmountAfter = limitAmountAfter;
	}

	public String getFeeValue() {
		return feeValue;
	}

	public void setFeeValue(String feeValue) {
		this.feeValue = feeValue;
	}

	public String getApplyTips() {
		return applyTips;
	}

	public void setApplyTips(String applyTips) {
		this.applyTips = applyTips;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}
}
