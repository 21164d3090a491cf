/*
 * Request for a limit-amount change: the fixed function name, loginID, the limit type, the applied
 * amount, a fee value and a password, plus six location strings. It extends no request base class,
 * so it carries only the fields it declares.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamountsub;


/**
 * Request of the limitAmountSub transaction.
 */
public class OutPacketlimitAmountSubEntity {

	/**
	 * Final and set inline, so every instance names the same call, and there is no setter.
	 */
	private final String functionName = "limitAmountSub";
	private String loginID;
	private String limitType;
	/**
	 * applyLimitAmount and feeValue are strings, and nothing here checks that they are numeric or
	 * positive. For example, "-1" would be stored as given.
	 */
	private String applyLimitAmount;
	private String feeValue;
	/**
	 * Stored and returned exactly as set; this class does not transform it.
	 */
	private String password;
	/**
	 * coord through address are free-form location strings set independently, so a caller must
	 * fill each one it needs; any left unset stays null.
	 */
	private String coord;
	private String city;
	private String zone;
	private String province;
	private String locateSource;
	private String address;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	public String getApplyLimitAmount() {
		return applyLimitAmount;
	}

	public void setApplyLimitAmount(String applyLimitAmount) {
		this.applyLimitAmount = applyLimitAmount;
	}

	public String getFeeValue() {
		return feeValue;
	}

	public void setFeeValue(String feeValue) {
		this.feeValue = feeValue;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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
