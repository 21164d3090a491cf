package com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit;

/**
 * Does not extend Requestbody. It holds only a loginID plus a fixed function name.
 */
public class OutPacketfindPwdByValidInitEntity  {

	/**
	 * Final with no setter, so the value is always "findPwdByValidInit".
	 */
	private final String functionName = "findPwdByValidInit";
	private String loginID;//登录ID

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
