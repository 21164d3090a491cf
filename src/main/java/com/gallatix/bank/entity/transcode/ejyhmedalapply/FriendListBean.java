/*
 * Describes one friend entry as a mutable bean of five independent strings.
 */
package com.gallatix.bank.entity.transcode.ejyhmedalapply;


public class FriendListBean {
	/**
	 * friendMoblie and mobile are separate fields, as are friendName and name, so setting one
	 * field of a pair leaves the other untouched.
	 */
	private String friendMoblie;
	private String friendName;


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

	public String getFriendMoblie() {
		return friendMoblie;
	}

	public void setFriendMoblie(String friendMoblie) {
		this.friendMoblie = friendMoblie;
	}

	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}
}
