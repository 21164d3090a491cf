/*
 * Outgoing request object for medalApply that adds a login ID, a medal number and a nested
 * ParamsBean to what Requestbody supplies. Callers fill these through plain setters, and the
 * function name stays fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhmedalapply;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketmedalApplyEntity extends Requestbody{

    /**
     * Final and initialized inline with no setter, so every instance reports "medalApply" and
     * nothing can change it.
     */
    private final String functionName = "medalApply";
    private String loginID;
    private String medalNo;
    private ParamsBean params;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getMedalNo() {
        return medalNo;
    }

    public void setMedalNo(String medalNo) {
        this.medalNo = medalNo;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getFunctionName() {
        return functionName;
    }
}
