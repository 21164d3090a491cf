/*
 * Holds one limit-amount history entry as eleven independent strings, ranging from the limit's
 * name and type to the amounts, period, apply date, status and remark.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamounthistory;


public class LimitAmountHistoryBean {
	private String limitName;
	/**
	 * applyStatusDesc is stored apart from applyStatus. Setting one never updates the other, so
	 * both must be set together to stay consistent.
	 */
	private String applyStatusDesc;


	/**
	 * amount and lastAmount are strings, so a difference such as amount minus lastAmount needs
	 * both parsed first. For example, "5000" and "3000" give 2000 only after conversion.
	 */
	private String amount;
	private String lastAmount;
	private String period;
	/**
	 * applyDate is kept as text, and nothing here parses or checks it.
	 */
	private String applyDate;
	private String remark;
	private String applyStatus;
	private String operateType;
	private String amountType;
	private String limitType;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getLastAmount() {
		return lastAmount;
	}

	public void setLastAmount(String lastAmount) {
		this.lastAmount = lastAmount;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getAmountType() {
		return amountType;
	}

	public void setAmountType(String amountType) {
		this.amountType = amountType;
	}

	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	public String getLimitName() {
		return limitName;
	}

	public void setLimitName(String limitName) {
		this.limitName = limitName;
	}

	public String getApplyStatusDesc() {
		return applyStatusDesc;
	}

	public void setApplyStatusDesc(String applyStatusDesc) {
		this.applyStatusDesc = applyStatusDesc;
	}
}
