/*
 * Request for addDevice: the login, the device's psamCode, type, model and name, and a scene
 * string.
 */
package com.gallatix.bank.entity.transcode.ejyhadddevice;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketaddDevicetEntity extends Requestbody {
    /**
     * Fixed transaction name read back through getFunctionName; final for every instance.
     */
    private final String functionName = "addDevice";
    private String loginId;
    /**
     * Same field name as in addBankCard, so one device's value can fill both requests.
     */
    private String psamCode;
    private String deviceType;
    private String deviceModel;
    private String deviceName;
    /**
     * Scene is free text here; nothing restricts its values.
     */
    private String scene;

    public String getLoginId() {
        return loginId;
    }

    /**
     * Setters store values unchecked; anything unset stays null.
     */
    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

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

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    @Override
    public String getFunctionName() {
        return functionName;
    }
}
