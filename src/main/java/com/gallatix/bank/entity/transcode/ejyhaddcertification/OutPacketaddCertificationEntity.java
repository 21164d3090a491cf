/*
 * Request for addCertification: the user's real name, identity number and its expiry, plus where
 * the device was.
 */
package com.gallatix.bank.entity.transcode.ejyhaddcertification;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of addCertification.
 */
public class OutPacketaddCertificationEntity extends Requestbody {
	/**
	 * Fixed transaction name returned by getFunctionName; final, so every instance sends it.
	 */
	private final String functionName = "addCertification";
	private String loginID;
	private String realName;
	/**
	 * Identity number kept as typed; case and spacing are not normalized.
	 */
	private String identyCode;
	/**
	 * Expiry is a string; no date format is checked here.
	 */
	private String identyExpire;
	private String province;
	private String city;
	private String zone;
	private String address;
	/**
	 * coord, locateSource and the address fields match the location fields of accountPayment.
	 */
	private String coord;
	private String locateSource;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	/**
	 * Setters store values unchecked; anything unset stays null.
	 */
	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdentyCode() {
		return identyCode;
	}

	public void setIdentyCode(String identyCode) {
		this.identyCode = identyCode;
	}

	public String getIdentyExpire() {
		return identyExpire;
	}

	public void setIdentyExpire(String identyExpire) {
		this.identyExpire = identyExpire;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCoord() {
		return coord;
	}

	public void setCoord(String coord) {
		this.coord = coord;
	}

	public String getLocateSource() {
		return locateSource;
	}

	public void setLocateSource(String locateSource) {
		this.locateSource = locateSource;
	}
}
