/*
 * Carries the queryBonus request: a login id, a bonus type and a query time, with the transaction
 * name fixed by a final field.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonus;


/**
 * Request of the queryBonus transaction.
 */
public class OutPacketqueryBonusEntity {

	/**
	 * Final and without a setter. This class extends nothing, so its getFunctionName overrides no
	 * base method.
	 */
	private final String functionName = "queryBonus";
	private String loginID;
	private String bonusType;
	private String queryTime;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getBonusType() {
		return bonusType;
	}

	public void setBonusType(String bonusType) {
		this.bonusType = bonusType;
	}

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}
}
