/*
 * Serializable record for one card device: three identity codes, a display name and a default
 * flag, all text and passed through unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    /**
     * These three fields share names with the device fields of OutPacketcardBalanceEntity.
     */
    private String psamCode;
    private String deviceType;
    private String deviceModel;
    private String deviceName;
    /**
     * A raw code; nothing here ensures that only one DeviceInfo in a list is marked as default.
     */
    private String defaultFlag;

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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
