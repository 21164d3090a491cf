/*
 * Request entity that adds loginID, cardSeq, payType, appAmount and amount to Requestbody. All
 * values are Strings stored exactly as given, with no validation.
 */
package com.gallatix.bank.entity.transcode.ejyhcreditrepaysub;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketcreditRepaySubEntity extends Requestbody {

	/**
	 * Final with no setter, so getFunctionName always returns "creditRepaySub".
	 */
	private final String functionName = "creditRepaySub";
	private String loginID;//登录ID
	private String cardSeq;//卡Seq
	private String payType;//还款方式
	/**
	 * appAmount and amount are separate fields; nothing here ties one to the other or checks that
	 * either is numeric.
	 */
	private String appAmount;
	private String amount;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getAppAmount() {
		return appAmount;
	}

	public void setAppAmount(String appAmount) {
		this.appAmount = appAmount;
	}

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
