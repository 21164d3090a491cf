/*
 * Request body for the providerInit transaction; it extends Requestbody with a fixed function name
 * and a login ID that the caller sets.
 */
package com.gallatix.bank.entity.transcode.ejyhproviderinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 商家注册请求实体
 * 
 */
public class OutPacketproviderInitEntity extends Requestbody {

	/**
	 * Final and without a setter, so it keeps this value once the object is built.
	 */
	private final String functionName = "providerInit";// 交易码
	private String loginID;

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
