/*
 * Request body for the queryLevel transaction, extending Requestbody with a fixed function name
 * and the account manager's login ID.
 */
package com.gallatix.bank.entity.transcode.ejyhquerylevel;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 客户经理等级查询请求实体
 * 
 * 
 */
public class OutPacketqueryLevelEntity extends Requestbody {

	/**
	 * Final and without a setter, so it cannot be changed per request.
	 */
	private final String functionName = "queryLevel";// 交易码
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
