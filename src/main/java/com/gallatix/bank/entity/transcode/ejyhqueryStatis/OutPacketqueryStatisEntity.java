/*
 * Request body for the queryStatis transaction, extending Requestbody with a fixed function name
 * and three string fields the caller sets: login ID, statistics number and statistics date.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryStatis;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 合作方综合统计查询请求实体
 * 
 * 
 */
public class OutPacketqueryStatisEntity extends Requestbody {

	/**
	 * Final with no setter, and assigned per instance rather than as a static constant, so each
	 * object carries its own copy of queryStatis.
	 */
	private final String functionName = "queryStatis";// 交易码
	private String loginID;// 登录ID
	private String statisNo;// 统计主编号
	private String statisDate;// 统计日期

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getStatisNo() {
		return statisNo;
	}

	public void setStatisNo(String statisNo) {
		this.statisNo = statisNo;
	}

	public String getStatisDate() {
		return statisDate;
	}

	public void setStatisDate(String statisDate) {
		this.statisDate = statisDate;
	}

}
