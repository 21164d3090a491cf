/*
 * Request packet for getBankList that extends Requestbody and adds a loginID and a bankType
 * string.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbanklist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetBankListEntity extends Requestbody{

    private final String functionName = "getBankList";
    private String loginID;
    /**
     * bankType has no default, so it stays null unless the setter is called.
     */
    private String bankType;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }
}
