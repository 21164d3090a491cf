/*
 * Holds one received bonus: its id, the amount, the payer's name and avatar, the receive time and
 * a remark, all as plain text.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonus;


/**
 * Implementing java.io.Serializable lets instances pass through Java serialization; every field is
 * a String, which is itself serializable.
 */
public class BonusReceiveListBean implements java.io.Serializable {

	private String bonusId;
	/**
	 * The amount is text, so totals need parsing first.
	 */
	private String amount;
	private String payerName;
	private String payerAvatar;
	private String receiveTime;
	private String remark;

	public String getBonusId() {
		return bonusId;
	}

	public void setBonusId(String bonusId) {
		this.bonusId = bonusId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public String getPayerAvatar() {
		return payerAvatar;
	}

	public void setPayerAvatar(String payerAvatar) {
		this.payerAvatar = payerAvatar;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
