/*
 * Holds one device entry as plain strings, with a getter and setter per field and no checks, so
 * any value, null included, is stored and returned unchanged. It implements Serializable and every
 * field is a String, so instances can go through Java serialization as they are.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdevicelist;

import java.io.Serializable;

public class DeviceListEntity implements Serializable{
	private String psamCode;
	private String deviceName;
	/**
	 * Kept as text; nothing here parses it as a number.
	 */
	private String showIndex;
	private String deviceType;
	private String deviceModel;
	private String defaultFlag;
	public String getPsamCode() {
		return psamCode;
	}
	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public String getShowIndex() {
		return showIndex;
	}
	public void setShowIndex(String showIndex) {
		this.showIndex = showIndex;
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
	public String getDefaultFlag() {
		return defaultFlag;
	}
	public void setDefaultFlag(String defaultFlag) {
		this.defaultFlag = defaultFlag;
	}
}
