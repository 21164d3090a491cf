/*
 * Carries the loginID, statisNo and statisDate for a request, on top of what Requestbody holds.
 * Only these three fields can be set; the function name is fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatordetail;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketCooperatorDetailEntity extends Requestbody {


	/**
	 * A final field with no setter, so every instance reports "queryStatis" from getFunctionName.
	 */
	private final String functionName = "queryStatis";
	private String loginID;//登录ID
	private String statisNo;//统计编号
	private String statisDate;//统计月份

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
