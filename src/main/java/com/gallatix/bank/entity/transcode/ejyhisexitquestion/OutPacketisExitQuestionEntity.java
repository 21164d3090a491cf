/*
 * Request body for the isExitQuestion call, carrying only a login ID plus the constant function
 * name returned by getFunctionName.
 */
package com.gallatix.bank.entity.transcode.ejyhisexitquestion;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketisExitQuestionEntity extends Requestbody {
	private final String functionName = "isExitQuestion";
	private String loginID;//登录账号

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
