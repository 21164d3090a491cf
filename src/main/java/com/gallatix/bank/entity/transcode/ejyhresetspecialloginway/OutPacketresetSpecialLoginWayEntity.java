/*
 * Request body for the resetSpecialLoginWay call. It extends Requestbody and returns its fixed
 * function name from getFunctionName. It holds a numeric member code, a type string and a finger
 * password, all set through plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhresetspecialloginway;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketresetSpecialLoginWayEntity extends Requestbody {
    /**
     * functionName
     */
    private final String functionName = "resetSpecialLoginWay";

    /**
     * This is a primitive long, so a member code that is never set reads as 0, not null.
     */
    private long memberCode;
    private String type;
    private String fingerPwd;

    @Override
    public String getFunctionName() {
        return functionName;
    }

    public long getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(long memberCode) {
        this.memberCode = memberCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFingerPwd() {
        return fingerPwd;
    }

    public void setFingerPwd(String fingerPwd) {
        this.fingerPwd = fingerPwd;
    }
}
