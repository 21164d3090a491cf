/*
 * Request body for zeroFeeGatheringInit, carrying loginID and transType. PostRequest turns it into
 * the requestbody JSON, where the fixed functionName field is written next to them.
 */
package com.gallatix.bank.entity.transcode.ejyhzerofeegatheringinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of zeroFeeGatheringInit: the limits of a zero-fee collection.
 */
public class OutPacketzeroFeeGatheringInitEntity extends Requestbody {

    private String loginID;
    private String transType;
    /**
     * There is no setter, so every instance reports the same name, and Gson writes it because it
     * is an instance field rather than a static one.
     */
    private final String functionName = "zeroFeeGatheringInit";

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}
