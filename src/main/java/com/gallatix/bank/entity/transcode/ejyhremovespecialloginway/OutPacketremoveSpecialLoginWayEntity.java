/*
 * Request body for cancelling gesture login, sending a numeric member code under the fixed
 * function name removeSpecialLoginWay.
 */
package com.gallatix.bank.entity.transcode.ejyhremovespecialloginway;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 取消手势登录
 */
public class OutPacketremoveSpecialLoginWayEntity extends Requestbody {
    private final  String functionName="removeSpecialLoginWay";
    /**
     * A primitive long, so it defaults to 0 rather than null when never set.
     */
    private long memberCode;

    public String getFunctionName() {
        return functionName;
    }

    public long getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(long memberCode) {
        this.memberCode = memberCode;
    }
}
