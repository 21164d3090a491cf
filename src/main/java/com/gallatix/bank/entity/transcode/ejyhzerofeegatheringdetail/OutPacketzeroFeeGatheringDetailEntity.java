/*
 * Request body for the zeroFeeGatheringDetail call, carrying loginID and billNo. PostRequest
 * serializes it with Gson, so the fixed functionName instance field is written into the
 * requestbody alongside them.
 */
package com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of zeroFeeGatheringDetail.
 */
public class OutPacketzeroFeeGatheringDetailEntity extends Requestbody {
	private final String functionName = "zeroFeeGatheringDetail";
	private String loginID;
	private String billNo;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}
}
