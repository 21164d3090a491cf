/*
 * Serves as the typed body of the useLoanInit reply. It holds an apply number, product and
 * repayment fields, a status code with its description, and a nested DyPanel, each with a plain
 * getter and setter. All fields except dyPanel are strings stored as given, with no parsing.
 */
package com.gallatix.bank.entity.transcode.ejyhuseloaninit;


public class InPacketuseLoanInitBody {
	private String applyNo;


	/**
	 * Unlike in the request classes, functionName here is neither final nor fixed. It holds
	 * whatever setFunctionName last stored, and is null by default.
	 */
	private String functionName;
	private String productNo;
	private String productName;
	private String specification;
	/**
	 * productAmount and surplusDay are text, so any arithmetic on them requires the caller to
	 * parse them first and to handle values that fail to parse.
	 */
	private String productAmount;
	private String surplusDay;
	private String repaymentDate;
	private String status;
	private String statusDesc;
	/**
	 * The nested object is stored by reference and stays null until setDyPanel is called.
	 */
	private DyPanel dyPanel;

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getProductAmount() {
		return productAmount;
	}

	public void setProductAmount(String productAmount) {
		this.productAmount = productAmount;
	}

	public String getSurplusDay() {
		return surplusDay;
	}

	public void setSurplusDay(String surplusDay) {
		this.surplusDay = surplusDay;
	}

	public String getRepaymentDate() {
		return repaymentDate;
	}

	public void setRepaymentDate(String repaymentDate) {
		this.repaymentDate = repaymentDate;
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

	public DyPanel getDyPanel() {
		return dyPanel;
	}

	public void setDyPanel(DyPanel dyPanel) {
		this.dyPanel = dyPanel;
	}

	public String getApplyNo() {
		return applyNo;
	}

	public void setApplyNo(String applyNo) {
		this.applyNo = applyNo;
	}
}
