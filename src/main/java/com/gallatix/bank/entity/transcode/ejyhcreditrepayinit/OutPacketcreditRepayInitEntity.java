/*
 * Extends Requestbody with a loginID and a cardSeq, plus a fixed function name returned by
 * getFunctionName.
 */
package com.gallatix.bank.entity.transcode.ejyhcreditrepayinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketcreditRepayInitEntity extends Requestbody {

	/**
	 * Final and never reassigned, so every instance reports "creditRepayInit".
	 */
	private final String functionName = "creditRepayInit";
	private String loginID;// 登录ID
	private String cardSeq;// 卡序列号

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public String getFunctionName() {
		return functionName;
	}

}
