/*
 * Holds one contact as a mobile number, a real name and an avatar string, all stored and returned
 * unchanged with no checks, so any of them may be null.
 */
package com.gallatix.bank.entity.transcode.ejyhgetcontactinfo;


public class ContactListBean {

	private String mobile;
	private String realName;
	private String payerAvatar;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getPayerAvatar() {
		return payerAvatar;
	}

	public void setPayerAvatar(String payerAvatar) {
		this.payerAvatar = payerAvatar;
	}
}
