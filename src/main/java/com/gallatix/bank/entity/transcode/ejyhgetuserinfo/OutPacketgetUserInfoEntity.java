/*
 * Builds a getUserInfo request keyed by a memberCode held as a primitive long.
 */
package com.gallatix.bank.entity.transcode.ejyhgetuserinfo;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetUserInfoEntity extends Requestbody {
    private final String functionName = "getUserInfo";

    public String getFunctionName() {
        return functionName;
    }

    /**
     * Because memberCode is a primitive long, it defaults to 0 rather than null, so an unset code
     * cannot be told apart from an explicit code of 0.
     */
    private long memberCode;

    public long getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(long memberCode) {
        this.memberCode = memberCode;
    }
}
