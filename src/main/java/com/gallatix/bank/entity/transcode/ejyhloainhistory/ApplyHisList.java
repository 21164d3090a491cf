/*
 * Holds one application history entry as nine strings: its number, product name and amount, daily
 * interest, repayment date, apply time, status, status text and a remark.
 */
package com.gallatix.bank.entity.transcode.ejyhloainhistory;


public class ApplyHisList {

	private String applyNo;
	private String productName;
	/**
	 * productAmount and dayInterest are strings, so any arithmetic on them needs parsing by the
	 * caller first.
	 */
	private String productAmount;
	private String dayInterest;
	/**
	 * repaymentDate and applyTime are kept as text, with no parsing or format check here.
	 */
	private String repaymentDate;
	private String applyTime;
	private String status;
	/**
	 * statusDesc is stored apart from status, and setting one does not update the other.
	 */
	private String statusDesc;
	private String remark;

	public String getApplyNo() {
		return applyNo;
	}

	public void setApplyNo(String applyNo) {
		this.applyNo = applyNo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductAmount() {
		return productAmount;
	}

	public void setProductAmount(String productAmount) {
		this.productAmount = productAmount;
	}

	public String getDayInterest() {
		return dayInterest;
	}

	public void setDayInterest(String dayInterest) {
		this.dayInterest = dayInterest;
	}

	public String getRepaymentDate() {
		return repaymentDate;
	}

	public void setRepaymentDate(String repaymentDate) {
		this.repaymentDate = repaymentDate;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
