/*
 * Request entity for the "applyQuery" function, whose only data field is a login ID.
 * getFunctionName returns the fixed name held in a final field.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyquery;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketapplyQueryEntity extends Requestbody {

	private final String functionName = "applyQuery";
	private String loginID;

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

}
