/*
 * Request body for the shopOpen call. It extends Requestbody, returns its fixed function name and
 * carries only a login ID.
 */
package com.gallatix.bank.entity.transcode.ejyhshopopen;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketshopOpenEntity extends Requestbody {
    /**
     * functionName
     */
    private final String functionName = "shopOpen";

    /**
     * loginId
     */
    private String loginId;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
