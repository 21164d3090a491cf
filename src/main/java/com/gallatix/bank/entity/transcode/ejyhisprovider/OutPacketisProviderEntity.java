/*
 * Request body for the isProvider call: a login ID plus the constant function name, which can only
 * be read through getFunctionName.
 */
package com.gallatix.bank.entity.transcode.ejyhisprovider;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketisProviderEntity extends Requestbody {
	private final String functionName = "isProvider";
	private String loginID;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return this.loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
}
