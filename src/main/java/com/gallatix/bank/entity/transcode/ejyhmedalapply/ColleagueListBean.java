/*
 * Describes one colleague entry as a mutable bean of five strings: department, position, name, sex
 * and mobile.
 */
package com.gallatix.bank.entity.transcode.ejyhmedalapply;


public class ColleagueListBean {
	/**
	 * Every field starts as null and stays null until its setter runs, and no field is checked or
	 * required.
	 */
	private String department;
	private String position;


	private String name;
	private String sex;
	/**
	 * Kept as text, so formatting such as a leading plus sign is kept.
	 */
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

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
