/*
 * Request object for "cardQueryInit" that carries only a login ID. getFunctionName overrides
 * Requestbody's method and always returns that constant name.
 */
package com.gallatix.bank.entity.transcode.ejyhcardqueryinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketcardQueryInitEntity extends Requestbody {
	
	private final String functionName = "cardQueryInit";
	private String loginID;
	
	@Override 
	public String  getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
	
}
