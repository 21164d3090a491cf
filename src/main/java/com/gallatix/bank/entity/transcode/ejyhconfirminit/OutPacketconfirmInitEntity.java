/*
 * Request object for "confirmInit" that holds a login ID and an apply number. getFunctionName
 * overrides Requestbody's method and always returns that fixed name from the final field.
 */
package com.gallatix.bank.entity.transcode.ejyhconfirminit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketconfirmInitEntity extends Requestbody {

	private final String functionName = "confirmInit";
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
