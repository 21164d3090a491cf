/*
 * Carries a modifyMemberPwd request: a login name, the current password and the new one, next to a
 * fixed function name.
 */
package com.gallatix.bank.entity.transcode.ejyhmodifymemberpwd;


/**
 * Request of the modifyMemberPwd transaction.
 */
public class OutPacketmodifyMemberPwdEntity {

	/**
	 * Has no setter, so every instance names the same transaction.
	 */
	private final String functionName = "modifyMemberPwd";
	private String loginID;
	/**
	 * oldPwd and pwd are independent strings. Nothing here compares them, so equal or empty values
	 * are kept as given.
	 */
	private String oldPwd;
	private String pwd;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getOldPwd() {
		return oldPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
