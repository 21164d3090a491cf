/*
 * Request body for a verification code: the fixed function name plus loginID, the target mobile, a
 * scene and an extain string, all set by the caller.
 */
package com.gallatix.bank.entity.transcode.ejyhgetverifycode;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of getVerifyCode.
 */
public class OutPacketgetVerifyCodeEntity extends Requestbody {
	/**
	 * Final and set inline, so every instance sends the same name and there is no setter.
	 */
	private final String functionName = "getVerifyCode";
	private String loginID;
	private String mobile;
	private String scene;
	private String extain;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getScene() {
		return scene;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public String getExtain() {
		return extain;
	}

	public void setExtain(String extain) {
		this.extain = extain;
	}
}
