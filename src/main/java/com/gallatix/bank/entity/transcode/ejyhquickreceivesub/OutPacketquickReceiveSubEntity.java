/*
 * Collects the inputs of a quickReceiveSub order as Strings set one by one, and labels the order
 * with the constant function name quickReceiveSub.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceivesub;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of quickReceiveSub: places a quick-collection order of transAmount (fen) settling to withDrawCardSeq.
 */
public class OutPacketquickReceiveSubEntity extends Requestbody {

    private String loginID;
    private String fid;
    /**
     * Kept as text, so the caller does the formatting. For example, 12.50 yuan in the fen unit
     * noted above is the string 1250.
     */
    private String transAmount;
    /**
     * No fixed set of transType values exists in this class; whatever the caller sets is sent.
     */
    private String transType;
    private String withDrawCardSeq;
    private final String functionName = "quickReceiveSub";

    /**
     * Returns the final constant, so every instance reports the same name.
     */
    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getWithDrawCardSeq() {
        return withDrawCardSeq;
    }

    public void setWithDrawCardSeq(String withDrawCardSeq) {
        this.withDrawCardSeq = withDrawCardSeq;
    }
}
