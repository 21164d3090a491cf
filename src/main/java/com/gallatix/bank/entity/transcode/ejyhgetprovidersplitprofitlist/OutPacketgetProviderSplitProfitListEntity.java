/*
 * Request body for the split-profit list: a fixed function name plus loginID, a query flag and a
 * date range, each a caller-set string.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of getProviderSplitProfitList.
 */
public class OutPacketgetProviderSplitProfitListEntity extends Requestbody {
	/**
	 * Final with an inline value, so it cannot change per request and has no setter.
	 */
	private final String functionName = "getProviderSplitProfitList";
	private String loginID;
	private String queryFlag;
	/**
	 * Both dates are plain strings. Nothing here checks their format or that startDate is not
	 * after endDate.
	 */
	private String startDate;
	private String endDate;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getQueryFlag() {
		return queryFlag;
	}

	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
