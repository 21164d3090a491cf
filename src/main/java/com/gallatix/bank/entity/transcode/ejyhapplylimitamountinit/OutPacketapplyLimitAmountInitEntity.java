/*
 * Request holding a fixed transaction name and a loginID set by the caller. It extends no class,
 * so getFunctionName here overrides nothing.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit;


/**
 * Request of the applyLimitAmountInit transaction.
 */
public class OutPacketapplyLimitAmountInitEntity {

	private final String functionName = "applyLimitAmountInit";
	private String loginID;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
}
