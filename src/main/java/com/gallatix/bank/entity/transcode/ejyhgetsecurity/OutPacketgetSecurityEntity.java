/*
 * Builds a getSecurity request whose only settable value is createChannel. functionName is final
 * and exposed through a getter only.
 */
package com.gallatix.bank.entity.transcode.ejyhgetsecurity;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetSecurityEntity extends Requestbody {
    private final String functionName = "getSecurity";

    public String getFunctionName() {
        return functionName;
    }

    /**
     * createChannel stays null until setCreateChannel is called.
     */
    private String createChannel;

    public String getCreateChannel() {
        return createChannel;
    }

    public void setCreateChannel(String createChannel) {
        this.createChannel = createChannel;
    }
}
