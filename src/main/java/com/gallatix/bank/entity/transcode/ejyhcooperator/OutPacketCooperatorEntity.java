/*
 * Request object for "cooperatorInit" that carries a login ID. getFunctionName overrides
 * Requestbody's method and returns that fixed name, which differs from the class name.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperator;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketCooperatorEntity extends Requestbody{

	private final String functionName = "cooperatorInit";
	private String loginID;
	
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
    
	
}
