/*
 * Request for a card check, built by the caller through setters and sent with a fixed transaction
 * name. It extends Requestbody. Because OutPacketcardBalanceEntity marks the same getFunctionName
 * with @Override, this getter also overrides the Requestbody method.
 */
package com.gallatix.bank.entity.transcode.ejyhauthcreditcard;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of authCreditCard: the card owner details that authenticate a bound credit card.
 */
public class OutPacketauthCreditCardEntity extends Requestbody {

    private String loginID;
    private String cardSeq;
    /**
     * type, addType and authType are separate codes; this class neither maps nor cross-checks
     * them.
     */
    private String type;
    private String addType;
    private String authType;
    /**
     * These fields take any text with no length or format check, so input must be validated before
     * the setters are called.
     */
    private String mobile;
    private String identifyId;
    private String cvv2;
    private String validTime;
    /**
     * Final and given its value in place, so every instance reports the same name and no setter
     * can alter it.
     */
    private final String functionName = "authCreditCard";

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentifyId() {
        return identifyId;
    }

    public void setIdentifyId(String identifyId) {
        this.identifyId = identifyId;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
