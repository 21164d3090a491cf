/*
 * Request entity for the "appreciationInit" function, carrying a login ID and a transaction type
 * as strings that are null until set. The function name is fixed by a final field.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketappreciationInitEntity extends Requestbody {

	private final String functionName = "appreciationInit";
	private String loginID;
	private String transType;

	@Override
	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

}
