/*
 * Builds the withDrawList query on Requestbody. The caller sets the login id and a query time, and
 * getFunctionName returns the fixed call name.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of withDrawList.
 */
public class OutPacketwithDrawListEntity extends Requestbody {
	private final String functionName = "withDrawList";
	private String loginID;
	/**
	 * This is a plain string, and its format is not checked anywhere in this class.
	 */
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

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}
}
