/*
 * Request with a fixed transaction name and a loginID set by the caller. It extends nothing, so
 * getFunctionName is this class's own method.
 */
package com.gallatix.bank.entity.transcode.ejyhbonusrechargeinit;


/**
 * Request of the bonusRechargeInit transaction.
 */
public class OutPacketbonusRechargeInitEntity {

	private final String functionName = "bonusRechargeInit";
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
