/*
 * Request body for the queryCreditRepay transaction: it extends Requestbody with a fixed function
 * name and a login ID that the caller sets.
 */
package com.gallatix.bank.entity.transcode.ejyhquerycreditrepay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 信用卡还款历史查询请求实体
 */
public class OutPacketqueryCreditRepayEntity extends Requestbody {

	/**
	 * Final and without a setter, so it keeps queryCreditRepay once the object is built.
	 */
	private final String functionName = "queryCreditRepay";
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
