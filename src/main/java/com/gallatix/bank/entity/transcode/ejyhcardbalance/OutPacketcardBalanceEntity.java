/*
 * Balance request built through setters. It carries the login, the device identity, the card
 * number and medium, and a payXml payload. It goes out under a fixed transaction name returned by
 * a getter that overrides the Requestbody one.
 */
package com.gallatix.bank.entity.transcode.ejyhcardbalance;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketcardBalanceEntity extends Requestbody {
    private final String functionName = "cardBalance";
    private String loginID;
    /**
     * psamCode, deviceType and deviceModel share names with the fields of DeviceInfo, so a chosen
     * device's values can be copied across with matching setters.
     */
    private String psamCode;
    private String deviceType;
    private String deviceModel;
    private String cardNo;
    private String cardMedia;
    /**
     * payXml is opaque text here; the class neither builds nor checks its content.
     */
    private String payXml;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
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

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardMedia() {
        return cardMedia;
    }

    public void setCardMedia(String cardMedia) {
        this.cardMedia = cardMedia;
    }

    public String getPayXml() {
        return payXml;
    }

    public void setPayXml(String payXml) {
        this.payXml = payXml;
    }

    @Override
    public String getFunctionName() {
        return functionName;
    }
}
