/*
 * Builds the splitProfitDetail query on Requestbody. The caller sets the login id, provider code
 * and a start and end date, and getFunctionName gives the fixed call name.
 */
package com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of splitProfitDetail.
 */
public class OutPacketsplitProfitDetailEntity extends Requestbody {
	private final String functionName = "splitProfitDetail";
	private String loginID;
	private String providerCode;
	/**
	 * The dates are plain strings, and nothing here checks their format or that startDate does not
	 * fall after endDate.
	 */
	private String startDate;
	private String endDate;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getProviderCode() {
		return providerCode;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
