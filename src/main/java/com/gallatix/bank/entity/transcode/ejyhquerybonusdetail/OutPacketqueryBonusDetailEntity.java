/*
 * Request body for the queryBonusDetail transaction, extending Requestbody with a fixed function
 * name, the caller's login ID and the ID of the bonus to look up.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonusdetail;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 红包详情查询请求实体
 */
public class OutPacketqueryBonusDetailEntity extends Requestbody {

	/**
	 * Final and without a setter, so it keeps this transaction code once the object is built.
	 */
	private final String functionName = "queryBonusDetail";
	private String loginID;
	private String bonusId;

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getBonusId() {
		return bonusId;
	}

	public void setBonusId(String bonusId) {
		this.bonusId = bonusId;
	}

	public String getFunctionName() {
		return functionName;
	}

}
