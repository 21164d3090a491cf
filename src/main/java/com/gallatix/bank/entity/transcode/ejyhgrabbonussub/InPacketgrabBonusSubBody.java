/*
 * Holds the result of a bonus grab as four strings: amount, payerAvatar, realName and remark.
 * amount is text, so adding it up needs parsing by the caller, and every field is null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhgrabbonussub;


public class InPacketgrabBonusSubBody {

	private String amount;
	private String payerAvatar;
	private String realName;
	private String remark;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayerAvatar() {
		return payerAvatar;
	}

	public void setPayerAvatar(String payerAvatar) {
		this.payerAvatar = payerAvatar;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
