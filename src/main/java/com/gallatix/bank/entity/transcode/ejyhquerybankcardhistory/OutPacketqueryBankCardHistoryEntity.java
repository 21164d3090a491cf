/*
 * Carries the queryBankCardHistory request on Requestbody with only a login id. The transaction
 * name is fixed by a final field that has no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of queryBankCardHistory.
 */
public class OutPacketqueryBankCardHistoryEntity extends Requestbody {

    private String loginID;
    private final String functionName = "queryBankCardHistory";

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
