/*
 * Request object for "bonusShareSub" that holds a login ID and a bonus ID. getFunctionName
 * overrides Requestbody's method and always returns the fixed name stored in the final field.
 */
package com.gallatix.bank.entity.transcode.ejyhbonussharesub;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketbonusShareSubEntity extends Requestbody {

    private final String functionName = "bonusShareSub";
    private String loginID;
    private String bonusId;

    /**
     * Explicit no-argument constructor, so both ID fields stay null until their setters run.
     */
    public OutPacketbonusShareSubEntity() {
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getBonusId() {
        return bonusId;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    @Override
    public String getFunctionName() {
        return functionName;
    }
}
