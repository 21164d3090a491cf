/*
 * Request packet for getAssistContent that extends Requestbody and carries one upTimestamp string
 * beside its fixed function name.
 */
package com.gallatix.bank.entity.transcode.ejyhgetassistcontent;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetAssistContentEntity extends Requestbody {
    private final String functionName = "getAssistContent";
    /**
     * Held as a plain String, and no format is checked here.
     */
    private String upTimestamp;

    public String getFunctionName() {
        return functionName;
    }

    public String getUpTimestamp() {
        return upTimestamp;
    }

    public void setUpTimestamp(String upTimestamp) {
        this.upTimestamp = upTimestamp;
    }
}
