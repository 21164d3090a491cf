/*
 * Request body for the setDefaultDevice call. It extends Requestbody, returns its fixed function
 * name, and carries a login ID and a PSAM code.
 */
package com.gallatix.bank.entity.transcode.ejyhsetdefaultdevice;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketsetDefaultDeviceEntity extends Requestbody {
    /**
     * functionName
     */
    private final String functionName = "setDefaultDevice";

    /**
     * The field is spelled loginId, so its accessors are getLoginId and setLoginId, not the
     * loginID forms used by some sibling bodies.
     */
    private String loginId;
    private String psamCode;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPsamCode() {
        return psamCode;
    }

    public void setPsamCode(String psamCode) {
        this.psamCode = psamCode;
    }
}
