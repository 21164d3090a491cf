/*
 * Request body for the useProductInit call, carrying an application number and a login ID, with
 * getFunctionName overriding Requestbody to return a fixed name.
 */
package com.gallatix.bank.entity.transcode.ejyhuseproductinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 激活应用初始化	useProductInit
 *
 */
public class OutPacketuseProductInitEntity extends Requestbody {
	
	/**
	 * Package-private, like loginID, so classes in this package can read or set it directly
	 * without the accessors.
	 */
	String applyNo;
	
	String loginID;
	
	private final String functionName="useProductInit";
	@Override
	public String getFunctionName() {
		return functionName;
	}
	public String getApplyNo() {
		return applyNo;
	}
	public void setApplyNo(String applyNo) {
		this.applyNo = applyNo;
	}
	public String getLoginID() {
		return loginID;
	}
	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
}
