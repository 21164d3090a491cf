/*
 * Request packet for getBonusInit that extends Requestbody and adds a loginID and a bonusType
 * string.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbonusinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetBonusInitEntity extends Requestbody{
    private final String functionName = "getBonusInit";
    private String loginID;
    /**
     * Sent as given, since this class neither validates bonusType nor gives it a default.
     */
    private String bonusType;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getBonusType() {
        return bonusType;
    }

    public void setBonusType(String bonusType) {
        this.bonusType = bonusType;
    }
}
