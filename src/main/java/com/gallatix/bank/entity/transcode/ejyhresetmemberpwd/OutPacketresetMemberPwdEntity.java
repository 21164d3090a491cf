/*
 * Holds a resetMemberPwd request: loginID, the new pwd and the location fields, each set through a
 * setter and null until then. getFunctionName returns the constant resetMemberPwd. The class
 * extends no base type, so getFunctionName is its own method rather than an override.
 */
package com.gallatix.bank.entity.transcode.ejyhresetmemberpwd;


/**
 * Request of the resetMemberPwd transaction.
 */
public class OutPacketresetMemberPwdEntity {

	private final String functionName = "resetMemberPwd";
	private String loginID;
	/**
	 * pwd is stored exactly as given; any encoding is up to the caller.
	 */
	private String pwd;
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

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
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
