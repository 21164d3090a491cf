/*
 * Response body for getBonusSub with four String fields, bonusPwd, validTime, bonusType and
 * bonusTypeDesc, each with a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbonussub;

public class InPacketgetBonusSubBody {
    /**
     * Held as a String and returned by the getter exactly as stored.
     */
    private String bonusPwd;
    /**
     * validTime is kept as a String, so its format is whatever the setter receives.
     */
    private String validTime;
    private String bonusType;
    private String bonusTypeDesc;//红包类型描述
    public String getBonusPwd() {
        return bonusPwd;
    }

    public void setBonusPwd(String bonusPwd) {
        this.bonusPwd = bonusPwd;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getBonusType() {
        return bonusType;
    }

    public void setBonusType(String bonusType) {
        this.bonusType = bonusType;
    }

    public String getBonusTypeDesc() {
        return bonusTypeDesc;
    }

    public void setBonusTypeDesc(String bonusTypeDesc) {
        this.bonusTypeDesc = bonusTypeDesc;
    }
}
