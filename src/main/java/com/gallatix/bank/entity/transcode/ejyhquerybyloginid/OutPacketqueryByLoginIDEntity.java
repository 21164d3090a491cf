/*
 * Request body for the queryByLoginID transaction, carrying a fixed function name and the login ID
 * whose merchant information is requested.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybyloginid;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 商家信息请求实体
 * 
 * 
 */
public class OutPacketqueryByLoginIDEntity extends Requestbody {

	/**
	 * Final with no setter, so it cannot be changed per request.
	 */
	private final String functionName = "queryByLoginID";// 交易码
	private String loginID;// 登录ID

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
