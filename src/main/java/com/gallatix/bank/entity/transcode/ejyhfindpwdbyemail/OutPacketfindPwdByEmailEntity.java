/*
 * Apart from the fixed function name, the request carries only the email, which is stored as given
 * with no format check.
 */
package com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail;


/**
 * Request of the findPwdByEmail transaction.
 */
public class OutPacketfindPwdByEmailEntity {

	private final String functionName = "findPwdByEmail";
	private String email;

	public String getFunctionName() {
		return functionName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
