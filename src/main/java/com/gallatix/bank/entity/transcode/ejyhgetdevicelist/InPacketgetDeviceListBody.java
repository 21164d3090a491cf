/*
 * Holds the device list of a reply. The getter returns the stored list reference, so edits to it
 * change this body.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdevicelist;

import java.util.List;

/**
 * 用户已绑定的设备列表。
 */
public class InPacketgetDeviceListBody {
    private List<DeviceListEntity> deviceList;

    public List<DeviceListEntity> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceListEntity> deviceList) {
        this.deviceList = deviceList;
    }
}
