/*
 * Request object whose only inputs are loginID and fid. getFunctionName always returns the
 * constant quickReceiveInit, so the request is labelled without any action by the caller.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of quickReceiveInit: the limits, fee rate and bound card of a quick-collection product (fid).
 */
public class OutPacketquickReceiveInitEntity extends Requestbody {

    private String loginID;
    private String fid;
    /**
     * Final, so the name cannot differ from one instance to another.
     */
    private final String functionName = "quickReceiveInit";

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
}
