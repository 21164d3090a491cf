/*
 * Carries the termReceiveTab request as a fixed function name plus caller-set login id, device
 * type, device model and psam id, all plain strings. Like the setQuickPay request, it extends no
 * base class.
 */
package com.gallatix.bank.entity.transcode.ejyhtermreceivetab;


/**
 * Request of the termReceiveTab transaction.
 */
public class OutPackettermReceiveTabEntity {

	/**
	 * This is a final literal, so getFunctionName is the same for every instance.
	 */
	private final String functionName = "termReceiveTab";
	private String loginID;
	private String deviceType;
	private String deviceModel;
	private String psamId;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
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

	public String getPsamId() {
		return psamId;
	}

	public void setPsamId(String psamId) {
		this.psamId = psamId;
	}
}
