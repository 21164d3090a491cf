/*
 * Request entity for the "applyProSub" function, carrying a login ID, product number, amount,
 * arrival type, arrival account and account password, all as strings that stay null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyprosub;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketapplyProSubEntity extends Requestbody {

	/**
	 * Final field initialised inline; getFunctionName returns it, so every instance reports the
	 * same function name.
	 */
	private final String functionName = "applyProSub";
	private String loginID;
	private String productNo;
	/**
	 * The amount is a string, so it is stored exactly as the caller passed it, with no numeric
	 * parsing or range check.
	 */
	private String applyAmount;
	private String arriveType;
	private String arriveAcct;
	private String acctPwd;

	@Override
	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public String getApplyAmount() {
		return applyAmount;
	}

	public void setApplyAmount(String applyAmount) {
		this.applyAmount = applyAmount;
	}

	public String getArriveType() {
		return arriveType;
	}

	public void setArriveType(String arriveType) {
		this.arriveType = arriveType;
	}

	public String getArriveAcct() {
		return arriveAcct;
	}

	public void setArriveAcct(String arriveAcct) {
		this.arriveAcct = arriveAcct;
	}

	public String getAcctPwd() {
		return acctPwd;
	}

	public void setAcctPwd(String acctPwd) {
		this.acctPwd = acctPwd;
	}

}
