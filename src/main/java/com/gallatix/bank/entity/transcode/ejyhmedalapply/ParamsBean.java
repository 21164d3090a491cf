/*
 * Gathers the many optional details that go with a medal application in one mutable bean. It has
 * flat strings for device, education, family, payment, work, contact and vehicle data, plus three
 * typed lists of ColleagueListBean, KinsfolkListBean and FriendListBean entries. Every field is
 * optional and starts as null. Nothing here checks a value or links one field to another, so the
 * caller decides which fields to fill for a given medal.
 */
package com.gallatix.bank.entity.transcode.ejyhmedalapply;

import java.util.List;

public class ParamsBean {
	/**
	 * The vehicle, address and school fields carNum, engineNum, address, college and stuNum have
	 * their accessors at the end of the class, but they behave like every other field.
	 */
	private String carNum;
	private String engineNum;
	private String address;
	private String college;
	private String stuNum;


	/**
	 * psamCode, deviceType and deviceModel are three independent strings, so setting one does not
	 * fill the others.
	 */
	private String psamCode;
	private String deviceType;
	private String deviceModel;
	private String educationNo;
	private String school;
	private String certificateNo;
	private String mateName;
	/**
	 * The payment and account fields are kept as plain text, with no masking or format check in
	 * this class.
	 */
	private String alipay;
	private String creditCard;
	private String company;
	private String department;
	private String position;
	private String email;
	/**
	 * The field name is upper case, so its accessors are getQQ and setQQ.
	 */
	private String QQ;
	private String wechat;
	private String taobaoAcct;
	/**
	 * friend_1, friend_2 and friend_3 are flat strings with no tie to friendList. Filling
	 * friendList does not set them, and the reverse is also true.
	 */
	private String friend_1;
	private String friend_2;
	private String friend_3;
	/**
	 * Each list may be null, empty or hold duplicates; nothing here checks this.
	 */
	private List<ColleagueListBean> colleagueList;
	private List<KinsfolkListBean> kinsfolkList;
	private List<FriendListBean> friendList;

	public String getPsamCode() {
		return psamCode;
	}

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getEducationNo() {
		return educationNo;
	}

	public void setEducationNo(String educationNo) {
		this.educationNo = educationNo;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public String getMateName() {
		return mateName;
	}

	public void setMateName(String mateName) {
		this.mateName = mateName;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public String getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQQ() {
		return QQ;
	}

	public void setQQ(String QQ) {
		this.QQ = QQ;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getTaobaoAcct() {
		return taobaoAcct;
	}

	public void setTaobaoAcct(String taobaoAcct) {
		this.taobaoAcct = taobaoAcct;
	}

	public String getFriend_1() {
		return friend_1;
	}

	public void setFriend_1(String friend_1) {
		this.friend_1 = friend_1;
	}

	public String getFriend_2() {
		return friend_2;
	}

	public void setFriend_2(String friend_2) {
		this.friend_2 = friend_2;
	}

	public String getFriend_3() {
		return friend_3;
	}

	public void setFriend_3(String friend_3) {
		this.friend_3 = friend_3;
	}

	public List<ColleagueListBean> getColleagueList() {
		return colleagueList;
	}

	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show
	 * through getColleagueList.
	 */
	public void setColleagueList(List<ColleagueListBean> colleagueList) {
		this.colleagueList = colleagueList;
	}

	public List<KinsfolkListBean> getKinsfolkList() {
		return kinsfolkList;
	}

	public void setKinsfolkList(List<KinsfolkListBean> kinsfolkList) {
		this.kinsfolkList = kinsfolkList;
	}

	public List<FriendListBean> getFriendList() {
		return friendList;
	}

	/**
	 * Like the other list setters, this stores the reference it is given, so the bean and the
	 * caller share one list.
	 */
	public void setFriendList(List<FriendListBean> friendList) {
		this.friendList = friendList;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getEngineNum() {
		return engineNum;
	}

	public void setEngineNum(String engineNum) {
		this.engineNum = engineNum;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCollege() {
		return college;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public String getStuNum() {
		return stuNum;
	}

	public void setStuNum(String stuNum) {
		this.stuNum = stuNum;
	}
}
