/*
 * Request body for the superAuthResult call. It extends Requestbody, returns its fixed function
 * name and carries only a login ID.
 */
package com.gallatix.bank.entity.transcode.ejyhsuperauthresult;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketsuperAuthResultEntity extends Requestbody {
    /**
     * functionName
     */
    private final String functionName = "superAuthResult";

    private String loginID;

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
