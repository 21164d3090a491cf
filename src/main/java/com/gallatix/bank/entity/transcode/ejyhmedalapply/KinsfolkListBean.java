/*
 * Describes one relative entry as a mutable bean of string fields.
 */
package com.gallatix.bank.entity.transcode.ejyhmedalapply;


public class KinsfolkListBean {
	private String nickName;
	/**
	 * moblie and mobile are two distinct fields with their own accessors. A value set through
	 * setMoblie is not returned by getMobile.
	 */
	private String moblie;


	private String name;
	private String sex;
	private String mobile;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMoblie() {
		return moblie;
	}

	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}
}
