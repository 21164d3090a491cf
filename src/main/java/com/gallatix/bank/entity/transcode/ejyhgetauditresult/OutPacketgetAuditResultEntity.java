/*
 * Request packet for getAuditResult that extends Requestbody and carries only a loginID beside its
 * fixed function name.
 */
package com.gallatix.bank.entity.transcode.ejyhgetauditresult;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetAuditResultEntity extends Requestbody {
    private final String functionName = "getAuditResult";
    private String loginID;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
