/*
 * Carries a notice id and the fixed function name "getNoticeDetails"; unlike the Requestbody
 * subclasses, its only superclass is Object.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticedetails;

public class OutPacketgetNoticeDetailsOrdersEntity {


    private String noticeId;
    private final String functionName="getNoticeDetails";

    public String getFunctionName() {
        return functionName;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
