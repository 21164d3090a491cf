/*
 * Carries one cfmProtocol request: a fixed function name, plus the login, pNo and signature that
 * callers set.
 */
package com.gallatix.bank.entity.transcode.ejyhcfmprotocol;


/**
 * Request of the cfmProtocol transaction.
 */
public class OutPacketcfmProtocolEntity {

	/**
	 * This field is final and has no setter, so every instance reports the same function name.
	 */
	private final String functionName = "cfmProtocol";
	private String loginID;
	private String pNo;
	private String signature;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getpNo() {
		return pNo;
	}

	public void setpNo(String pNo) {
		this.pNo = pNo;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
