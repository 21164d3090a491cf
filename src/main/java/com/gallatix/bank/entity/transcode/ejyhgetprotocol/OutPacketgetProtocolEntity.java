/*
 * Builds a getProtocol request carrying two caller-set strings, md5 and protocolId. functionName
 * is final with only a getter, so it cannot change after construction.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprotocol;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetProtocolEntity extends Requestbody {
    private final String functionName = "getProtocol";

    public String getFunctionName() {
        return functionName;
    }

    /**
     * Both fields start null, and nothing here checks that either one is set before the request is
     * used.
     */
    private String md5;
    private String protocolId;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }
}
