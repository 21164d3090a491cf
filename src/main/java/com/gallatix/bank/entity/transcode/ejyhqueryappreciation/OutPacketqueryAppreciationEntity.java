/*
 * Request body for the queryAppreciation transaction: it extends Requestbody, fixes the function
 * name and lets callers set the login ID, query time and transaction type, all as strings.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryappreciation;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 分润查询请求实体
 * 
 */
public class OutPacketqueryAppreciationEntity extends Requestbody {

	/**
	 * Final with no setter, so it keeps queryAppreciation once the object is built.
	 */
	private final String functionName = "queryAppreciation";
	private String loginID;
	private String queryTime;
	private String transType;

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

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getFunctionName() {
		return functionName;
	}

}
