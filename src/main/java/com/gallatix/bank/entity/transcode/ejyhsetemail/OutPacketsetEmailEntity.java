/*
 * Carries loginID and email for a setEmail request, each null until set. getFunctionName reports
 * the constant setEmail, and the class extends no base type.
 */
package com.gallatix.bank.entity.transcode.ejyhsetemail;


/**
 * Request of the setEmail transaction.
 */
public class OutPacketsetEmailEntity {

	private final String functionName = "setEmail";
	private String loginID;
	private String email;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
