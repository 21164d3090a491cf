/*
 * Builds a getTransStatus request carrying one transCode string set by the caller. functionName is
 * final and has only a getter.
 */
package com.gallatix.bank.entity.transcode.ejyhgettransstatus;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetTransStatusEntity extends Requestbody {

    private final String functionName = "getTransStatus";

    public String getFunctionName() {
        return functionName;
    }

    /**
     * transCode starts null, and setTransCode accepts any value without checking it.
     */
    private String transCode;

    public String getTransCode() {
        return transCode;
    }

    public void setTransCode(String transCode) {
        this.transCode = transCode;
    }
}
