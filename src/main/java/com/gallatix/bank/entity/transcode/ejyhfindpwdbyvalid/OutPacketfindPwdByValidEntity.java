/*
 * Builds a findPwdByValid request from a login, a verify code, an identity string and a credit
 * card string, alongside a function name fixed where it is declared.
 */
package com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalid;


/**
 * Request of the findPwdByValid transaction.
 */
public class OutPacketfindPwdByValidEntity {

	private final String functionName = "findPwdByValid";
	/**
	 * None of the four setters checks its input, so empty or null values are stored exactly as
	 * given.
	 */
	private String loginID;
	private String verifyCode;
	private String identity;
	private String creditCard;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}
}
