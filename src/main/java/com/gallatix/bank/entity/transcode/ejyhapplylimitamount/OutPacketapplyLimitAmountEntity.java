/*
 * Request entity for the "applyLimitAmount" function, carrying a login ID and a limit type as
 * strings that stay null until their setters run.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamount;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketapplyLimitAmountEntity extends Requestbody {

	private final String functionName = "applyLimitAmount";
	private String loginID;
	private String limitType;

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	/**
	 * Returns the constant declared above rather than any value set per instance.
	 */
	@Override
	public String getFunctionName() {
		return functionName;
	}
}
