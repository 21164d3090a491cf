/*
 * Request body for refreshing login information, pairing the login ID with the fixed function name
 * refreshLoginInfo.
 */
package com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketrefreshLoginInfoEntity extends Requestbody {
    /**
     * Final with no setter, so it never changes.
     */
    private final String functionName="refreshLoginInfo";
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
