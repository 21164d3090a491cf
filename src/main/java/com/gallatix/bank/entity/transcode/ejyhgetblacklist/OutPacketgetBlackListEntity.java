/*
 * Request packet for getBlackList that extends Requestbody and adds no fields beyond its fixed
 * function name.
 */
package com.gallatix.bank.entity.transcode.ejyhgetblacklist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetBlackListEntity extends Requestbody {
    private final String functionName = "getBlackList";


    public String getFunctionName() {
        return functionName;
    }
}
