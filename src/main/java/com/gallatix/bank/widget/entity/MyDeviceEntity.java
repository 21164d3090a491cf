/*
 * Pairs an icon resource id with one DeviceListEntity for a device row. Because it is
 * Serializable, serializing an instance also needs the held DeviceListEntity to be serializable or
 * null.
 */
package com.gallatix.bank.widget.entity;

import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;

import java.io.Serializable;

/**
 * 我的设备实体类
 *
 */
public class MyDeviceEntity implements Serializable {
	
	private int icon;
	DeviceListEntity mDeviceList;
	public MyDeviceEntity() {
		super();
	}
	public MyDeviceEntity(int icon, DeviceListEntity deviceList) {
		super();
		this.icon = icon;
		this.mDeviceList = deviceList;
	}
	public int getIcon() {
		return icon;
	}
	public void setIcon(int icon) {
		this.icon = icon;
	}
	public DeviceListEntity getmDeviceList() {
		return mDeviceList;
	}
	public void setmDeviceList(DeviceListEntity mDeviceList) {
		this.mDeviceList = mDeviceList;
	}
	
	
	
}
