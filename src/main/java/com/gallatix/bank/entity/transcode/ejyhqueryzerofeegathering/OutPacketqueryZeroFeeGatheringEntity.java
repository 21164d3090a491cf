/*
 * Request body for the zero-fee gathering query, extending Requestbody with a fixed function name
 * plus a login ID and query flag set by the caller.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketqueryZeroFeeGatheringEntity extends Requestbody {
    private final  String functionName="queryZeroFeeGathering";
    private String loginID;
    private String queryFlag;

    /**
     * Returns the constant queryZeroFeeGathering, and with no setter the value cannot change.
     */
    public String getFunctionName() {
        return functionName;
    }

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
}
