/*
 * Holds one receiver of a bonus: real name, mobile number, amount received and receive time, as an
 * element of bonusDetailList in InPacketqueryBonusDetailBody.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonusdetail;


public class BonusDetailListBean {

	private String realName;
	private String mobile;
	/**
	 * Text, not a number, so it must be parsed before summing.
	 */
	private String amount;
	private String receiveTime;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}
}
