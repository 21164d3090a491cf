/*
 * Collects the fields of a loginBySpecialLoginWay request as a plain bean. The caller fills in the
 * login identity, a fingerPwd value, the channel and the device location through setters, and the
 * fixed function name goes with every instance. It extends nothing, unlike the Requestbody-based
 * request classes, so it carries no inherited request fields.
 */
package com.gallatix.bank.entity.transcode.ejyhloginbyspecialloginway;


/**
 * Request of the loginBySpecialLoginWay transaction.
 */
public class OutPacketloginBySpecialLoginWayEntity {

	/**
	 * Fixed for each instance and without a setter, so every request built from this class names
	 * the same transaction.
	 */
	private final String functionName = "loginBySpecialLoginWay";
	/**
	 * A primitive long, so an unset member code reads as 0 rather than null.
	 */
	private long memberCode;
	private String type;
	private String loginID;
	private String mobile;
	/**
	 * Stored and returned exactly as passed in; nothing in this class transforms the value.
	 */
	private String fingerPwd;
	private String createChannel;
	/**
	 * Kept as one opaque string that this class never splits or checks.
	 */
	private String coord;
	/**
	 * The location fields city, zone, province, locateSource and address are independent of coord
	 * and of each other, so setting one never fills another.
	 */
	private String city;
	private String zone;
	private String province;
	private String locateSource;
	private String address;

	public String getFunctionName() {
		return functionName;
	}

	public long getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(long memberCode) {
		this.memberCode = memberCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFingerPwd() {
		return fingerPwd;
	}

	public void setFingerPwd(String fingerPwd) {
		this.fingerPwd = fingerPwd;
	}

	public String getCreateChannel() {
		return createChannel;
	}

	public void setCreateChannel(String createChannel) {
		this.createChannel = createChannel;
	}

	public String getCoord() {
		return coord;
	}

	public void setCoord(String coord) {
		this.coord = coord;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getLocateSource() {
		return locateSource;
	}

	public void setLocateSource(String locateSource) {
		this.locateSource = locateSource;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
