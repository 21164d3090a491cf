/*
 * Carries the setQuickPay request as a fixed function name plus four caller-set strings (login id,
 * shortcut type, pay hold, pay password), each with a plain getter. The setters store values as
 * given, with no checks.
 */
package com.gallatix.bank.entity.transcode.ejyhsetquickpay;


/**
 * Request of the setQuickPay transaction.
 */
public class OutPacketsetQuickPayEntity {

	/**
	 * The field is final with a literal initializer and has no setter, so every instance reports
	 * this same name.
	 */
	private final String functionName = "setQuickPay";
	private String loginID;
	private String shortcutType;
	private String payHold;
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

	public String getShortcutType() {
		return shortcutType;
	}

	public void setShortcutType(String shortcutType) {
		this.shortcutType = shortcutType;
	}

	public String getPayHold() {
		return payHold;
	}

	public void setPayHold(String payHold) {
		this.payHold = payHold;
	}

	public String getPayPwd() {
		return payPwd;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}
}
