/*
 * Request with a fixed name, a loginID and an amount held as text. No formatting or range check is
 * applied, so the amount is kept exactly as set.
 */
package com.gallatix.bank.entity.transcode.ejyhbonusrechargesub;


/**
 * Request of the bonusRechargeSub transaction.
 */
public class OutPacketbonusRechargeSubEntity {

	private final String functionName = "bonusRechargeSub";
	private String loginID;
	private String amount;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
