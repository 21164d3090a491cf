/*
 * Plain holder for four strings: a bonus type, its description, a password and a validity time.
 * Each has a getter and setter with no checks, so null or any format passes through unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhbonussharesub;

public class InPacketbonusShareSubBody {
    private String bonusType;
    private String bonusTypeDesc;
    private String bonusPwd;
    /**
     * Kept as plain text, and no date parsing or format check happens here.
     */
    private String validTime;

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
