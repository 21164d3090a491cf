/*
 * Request packet for the getAgreement function that adds a loginID and an applyNo to what
 * Requestbody carries.
 */
package com.gallatix.bank.entity.transcode.ejyhgetagreement;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetAgreementEntity extends Requestbody {
    /**
     * Final with no setter, so every instance reports the same function name.
     */
    private final String functionName = "getAgreement";
    private String loginID;
    private String applyNo;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }
}
