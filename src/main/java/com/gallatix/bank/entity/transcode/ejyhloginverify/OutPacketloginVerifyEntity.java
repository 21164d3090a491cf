/*
 * Carries a loginVerify request as a plain bean: a login name, a member code, a mobile number and
 * a password, next to a fixed function name.
 */
package com.gallatix.bank.entity.transcode.ejyhloginverify;


/**
 * Request of the loginVerify transaction.
 */
public class OutPacketloginVerifyEntity {

	/**
	 * Has no setter, so every instance names the same transaction.
	 */
	private final String functionName = "loginVerify";
	private String loginID;
	/**
	 * A primitive long, so it reads as 0 until set and can never be null.
	 */
	private long memberCode;
	private String mobile;
	/**
	 * Stored as given; this class does no encoding of it.
	 */
	private String loginPwd;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public long getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(long memberCode) {
		this.memberCode = memberCode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}
}
