/*
 * Outgoing request object for medalInit, extending Requestbody with one settable login ID and a
 * function name fixed per instance to "medalInit".
 */
package com.gallatix.bank.entity.transcode.ejyhmedalinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketmedalInitEntity extends Requestbody {

    private final String functionName = "medalInit";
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
