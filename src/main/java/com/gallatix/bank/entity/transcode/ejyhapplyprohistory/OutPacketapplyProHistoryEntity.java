/*
 * Request entity for the "applyProHistory" function, carrying a login ID and an application number
 * as strings. getFunctionName always returns the constant field, which no setter can change.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyprohistory;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketapplyProHistoryEntity extends Requestbody {

	private final String functionName = "applyProHistory";
	private String loginID;
	private String applyNo;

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

	public String getApplyNo() {
		return applyNo;
	}

	public void setApplyNo(String applyNo) {
		this.applyNo = applyNo;
	}

}
