/*
 * Holds one sent bonus: its id, total amount and count, a type description, the send time, and a
 * status code with its description.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonus;


/**
 * Implementing java.io.Serializable lets instances pass through Java serialization; every field is
 * a String, which is itself serializable.
 */
public class BonusSendListBean implements java.io.Serializable {

	private String bonusId;
	private String bonusAmount;
	private String bonusCount;
	private String bonusTypeDesc;
	private String sendTime;
	/**
	 * status and statusDesc are separate fields. Nothing ties the description to the code, so a
	 * caller that sets one should set the other.
	 */
	private String status;
	private String statusDesc;

	public String getBonusId() {
		return bonusId;
	}

	public void setBonusId(String bonusId) {
		this.bonusId = bonusId;
	}

	public String getBonusAmount() {
		return bonusAmount;
	}

	public void setBonusAmount(String bonusAmount) {
		this.bonusAmount = bonusAmount;
	}

	public String getBonusCount() {
		return bonusCount;
	}

	public void setBonusCount(String bonusCount) {
		this.bonusCount = bonusCount;
	}

	public String getBonusTypeDesc() {
		return bonusTypeDesc;
	}

	public void setBonusTypeDesc(String bonusTypeDesc) {
		this.bonusTypeDesc = bonusTypeDesc;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
}
