/*
 * Request entity for the "applyMedalInit" function, carrying a login ID and a medal number.
 * getFunctionName returns the fixed name, and both data strings are null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhapplymedalinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketapplyMedalInitEntity extends Requestbody {

	private final String functionName = "applyMedalInit";
	private String loginID;
	private String medalNo;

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

	public String getMedalNo() {
		return medalNo;
	}

	public void setMedalNo(String medalNo) {
		this.medalNo = medalNo;
	}

}
