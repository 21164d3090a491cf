/*
 * Carries an oemCode and the fixed function name "getNoticeList"; like the notice-details request,
 * it does not extend Requestbody.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticelist;

public class OutPacketgetNoticeListOrdersEntity {

    private String oemCode;

    private final String functionName="getNoticeList";

    public String getFunctionName() {
        return functionName;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }
}
