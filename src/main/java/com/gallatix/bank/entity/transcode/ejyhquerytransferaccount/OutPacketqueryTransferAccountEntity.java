/*
 * Request body for the transfer-account query. As a Requestbody subclass, it reports the fixed
 * function name queryTransferAccount through getFunctionName, while the caller fills in the login
 * ID, query time and transaction type through setters.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytransferaccount;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 查询账户划款
 */
public class OutPacketqueryTransferAccountEntity extends Requestbody {
    /**
     * Final and initialized inline, with no setter, so every instance carries the same function
     * name.
     */
    private final String functionName="queryTransferAccount";
    private String loginID;
    private String queryTime;
    private String transType;

    @Override
    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}
