/*
 * Request body for the resetFingerPwd call. It extends Requestbody, reports its fixed function
 * name through getFunctionName, and carries a login ID and a finger password that callers fill in
 * through plain setters.
 */
package com.gallatix.bank.entity.transcode.ejyhresetfingerpwd;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketresetFingerPwdEntity extends Requestbody {
    /**
     * functionName
     */
    private final String functionName = "resetFingerPwd";

    private String loginID;
    private String fingerPwd;

    /**
     * The name comes from a final field set inline, so every instance returns the same value.
     */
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

    public String getFingerPwd() {
        return fingerPwd;
    }

    public void setFingerPwd(String fingerPwd) {
        this.fingerPwd = fingerPwd;
    }
}
