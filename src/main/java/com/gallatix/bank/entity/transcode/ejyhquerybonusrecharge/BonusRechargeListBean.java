/*
 * Holds one bonus recharge: the amount, the recharge time, and a status code with its description,
 * all as text.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonusrecharge;


/**
 * Implementing java.io.Serializable lets instances pass through Java serialization; every field is
 * a String, which is itself serializable.
 */
public class BonusRechargeListBean implements java.io.Serializable {

	private String amount;
	private String rechargeTime;
	private String status;
	private String statusDesc;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRechargeTime() {
		return rechargeTime;
	}

	public void setRechargeTime(String rechargeTime) {
		this.rechargeTime = rechargeTime;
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
