/*
 * Request object that sends a login id and an inKeyXml string on top of Requestbody, under the
 * fixed function name "getMposKey"; both strings pass through their setters and getters untouched,
 * with no XML parsing here.
 */
package com.gallatix.bank.entity.transcode.ejyhgetmposkey;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetMposKeyEntity extends Requestbody{
    private String loginId;
    private String inKeyXml;
    private final String functionName="getMposKey";

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getInKeyXml() {
        return inKeyXml;
    }

    public void setInKeyXml(String inKeyXml) {
        this.inKeyXml = inKeyXml;
    }

}
