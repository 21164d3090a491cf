/*
 * Request body for the queryExp transaction, extending Requestbody with a fixed function name and
 * the login ID to query.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryexp;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 经验值查询请求实体
 * 
 * 
 */
public class OutPacketqueryExpEntity extends Requestbody {

	/**
	 * Final with no setter, so it keeps this transaction code once the object is built.
	 */
	private final String functionName = "queryExp";// 交易码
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
