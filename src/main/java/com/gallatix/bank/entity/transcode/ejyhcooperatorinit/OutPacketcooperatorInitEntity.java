/*
 * Request entity that adds only a loginID to Requestbody, with a fixed function name.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketcooperatorInitEntity extends Requestbody {

	/**
	 * Final and without a setter, so it is always "cooperatorInit".
	 */
	private final String functionName = "cooperatorInit";
	private String loginID;// 登录ID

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
