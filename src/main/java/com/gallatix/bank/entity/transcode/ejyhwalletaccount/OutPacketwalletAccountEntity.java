/*
 * Request body for the walletAccount call, carrying the login ID and a user target, both marked
 * required in the field notes. Because functionName is final, getFunctionName always returns
 * walletAccount.
 */
package com.gallatix.bank.entity.transcode.ejyhwalletaccount;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketwalletAccountEntity extends Requestbody{
	
	/*	
	电子账户		walletAccount
	loginID :         String(必填)
	userTarget:       String(必填)
	*/
	
	private String loginID;
	private String userTarget;
	
	public String getLoginID() {
		return loginID;
	}
	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
	public String getUserTarget() {
		return userTarget;
	}
	public void setUserTarget(String userTarget) {
		this.userTarget = userTarget;
	}


	/**
	 * Declared after the accessors, but it is still set when the object is built, before
	 * getFunctionName can be called.
	 */
	private final String functionName="walletAccount";
	@Override
	public String getFunctionName() {
		return functionName;
	}
}
