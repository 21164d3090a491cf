/*
 * Carries a getBonusSub request: a login, a bonus type and count, an amount and a total amount, a
 * remark and a payment password, all strings alongside a fixed function name.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbonussub;


/**
 * Request of the getBonusSub transaction.
 */
public class OutPacketgetBonusSubEntity {

	private final String functionName = "getBonusSub";
	private String loginID;
	private String bonusType;
	/**
	 * Count, amount and total are set separately and never cross-checked here. A count of "3" with
	 * an amount of "5.00" and a total of "20.00" is stored as given.
	 */
	private String bonusCount;
	private String amount;
	private String totalAmount;
	private String remark;
	/**
	 * The payment password is held as a plain String, and its getter returns it unchanged.
	 */
	private String payPwd;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getBonusType() {
		return bonusType;
	}

	public void setBonusType(String bonusType) {
		this.bonusType = bonusType;
	}

	public String getBonusCount() {
		return bonusCount;
	}

	public void setBonusCount(String bonusCount) {
		this.bonusCount = bonusCount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPayPwd() {
		return payPwd;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}
}
