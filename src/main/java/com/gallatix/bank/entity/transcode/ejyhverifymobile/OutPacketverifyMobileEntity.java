/*
 * Request body for the verifyMobile call, holding only the mobile number to check; getFunctionName
 * returns the fixed name verifyMobile.
 */
package com.gallatix.bank.entity.transcode.ejyhverifymobile;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 校验手机号		verifyMobile
 *
 */
public class OutPacketverifyMobileEntity extends Requestbody {
	private String mobile;
	private final String functionName="verifyMobile";
	
	@Override
	public String getFunctionName() {
		return functionName;
	}
	
	
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
