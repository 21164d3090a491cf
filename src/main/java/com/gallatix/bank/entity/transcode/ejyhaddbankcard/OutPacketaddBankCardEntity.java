/*
 * Request for addBankCard: card number, holder, type and org code, the opening bank's name and
 * number, and the device used, with the user's login.
 */
package com.gallatix.bank.entity.transcode.ejyhaddbankcard;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of addBankCard: binds a debit (withdrawal) card.
 */
public class OutPacketaddBankCardEntity extends Requestbody {

    private String loginID;
    private String cardNo;
    private String cardHolder;
    private String cardType;
    private String orgNo;
    private String openBankName;
    private String openBankNo;
    /**
     * deviceType, deviceModel and psamCode share their names with the addDevice request fields.
     */
    private String deviceType;
    private String deviceModel;
    private String psamCode;
    /**
     * Fixed transaction name returned by getFunctionName; final, so it cannot differ between
     * instances.
     */
    private final String functionName = "addBankCard";

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    /**
     * Every setter stores its argument unchecked; fields never set stay null.
     */
    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        // The card number is held as given, so any spaces or dashes in it are kept.
        this.cardNo = cardNo;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getOpenBankNo() {
        return openBankNo;
    }

    public void setOpenBankNo(String openBankNo) {
        this.openBankNo = openBankNo;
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

    public String getPsamCode() {
        return psamCode;
    }

    public void setPsamCode(String psamCode) {
        this.psamCode = psamCode;
    }
}
