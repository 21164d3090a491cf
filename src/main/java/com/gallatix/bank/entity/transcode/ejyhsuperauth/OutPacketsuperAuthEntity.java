/*
 * Builds the superAuth request on Requestbody. The caller fills the login, card, device and
 * location fields, and getFunctionName returns the fixed call name. Every value is a plain string
 * stored exactly as given, with no checks, so empty or null values pass through unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhsuperauth;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of superAuth.
 */
public class OutPacketsuperAuthEntity extends Requestbody {
	/**
	 * This is a final literal, so the function name cannot vary from one request to another.
	 */
	private final String functionName = "superAuth";
	private String loginID;
	private String creditCard;
	private String psamCode;
	private String deviceModel;
	private String deviceType;
	/**
	 * The location is split across province, city, zone, address, coord and locateSource. All six
	 * have independent setters, so nothing here keeps them consistent with one another.
	 */
	private String province;
	private String city;
	private String zone;
	private String address;
	/**
	 * The coordinate is held as a single string, and its component order and separator are not
	 * fixed by this class.
	 */
	private String coord;
	private String locateSource;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public String getPsamCode() {
		return psamCode;
	}

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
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
