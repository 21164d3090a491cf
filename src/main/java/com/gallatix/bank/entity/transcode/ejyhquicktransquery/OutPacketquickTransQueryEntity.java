/*
 * Request body for the quick transaction query, sending the login ID and a query flag under the
 * fixed function name quickTransQuery.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 交易查询
 */
public class OutPacketquickTransQueryEntity extends Requestbody {
    private final String functionName="quickTransQuery";
    private String loginID;
    private String queryFlag;
    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getQueryFlag() {
        return queryFlag;
    }

    public void setQueryFlag(String queryFlag) {
        this.queryFlag = queryFlag;
    }

    /**
     * Overrides the Requestbody method, so code holding the base type reads this constant.
     */
    @Override
    public String getFunctionName() {
        return functionName;
    }
}
