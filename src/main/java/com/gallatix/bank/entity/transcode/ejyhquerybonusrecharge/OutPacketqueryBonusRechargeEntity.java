/*
 * Request body for the queryBonusRecharge transaction: it extends Requestbody with a fixed
 * function name plus a login ID and a query time that the caller sets as strings.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonusrecharge;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 红包列表查询请求实体
 */
public class OutPacketqueryBonusRechargeEntity extends Requestbody {

	/**
	 * Final with no setter, so it can only be read through getFunctionName.
	 */
	private final String functionName = "queryBonusRecharge";
	private String loginID;
	private String queryTime;

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}

	public String getFunctionName() {
		return functionName;
	}

}
