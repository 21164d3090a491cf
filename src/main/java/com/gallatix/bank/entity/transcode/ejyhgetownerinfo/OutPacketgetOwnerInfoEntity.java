/*
 * Request body for the owner-info call: a fixed function name plus three caller-set strings,
 * loginID, type and userId.
 */
package com.gallatix.bank.entity.transcode.ejyhgetownerinfo;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of getOwnerInfo.
 */
public class OutPacketgetOwnerInfoEntity extends Requestbody {
	/**
	 * Final and initialised inline, so every instance names the same call and no setter can change
	 * it.
	 */
	private final String functionName = "getOwnerInfo";
	private String loginID;
	private String type;
	private String userId;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
