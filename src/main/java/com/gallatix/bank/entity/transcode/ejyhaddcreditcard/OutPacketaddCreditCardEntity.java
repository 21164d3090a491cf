/*
 * Request for addCreditCard: login, card number, holder, org code and a type string.
 */
package com.gallatix.bank.entity.transcode.ejyhaddcreditcard;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of addCreditCard: binds a credit card.
 */
public class OutPacketaddCreditCardEntity extends Requestbody {

    private String loginID;
    private String cardNo;
    private String cardHolder;
    private String orgNo;
    /**
     * Free text; values are not checked against any list here.
     */
    private String type;
    /**
     * Fixed transaction name returned by getFunctionName; final for all instances.
     */
    private final String functionName = "addCreditCard";

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    /**
     * Setters store values unchecked; unset ones stay null.
     */
    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
