/*
 * Response body for getBonusInit, holding nine String fields about bonus limits, counts, amounts,
 * tips and type, each with a plain getter and setter. Values that look numeric, such as
 * bonusLimit, acctAmount and minAmount, are kept as Strings, so no parsing or range check happens
 * here.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbonusinit;

public class InPacketgetBonusInitBody {
    private String bonusLimit;
    private String bonusCount;
    /**
     * restLimitTimes and limitTimes are separate values, and nothing here keeps one no greater
     * than the other.
     */
    private String restLimitTimes;
    private String limitTimes;
    private String acctAmount;
    private String tips;
    private String minAmount;
    /**
     * bonusType also appears as a String field in OutPacketgetBonusInitEntity and
     * InPacketgetBonusSubBody, and each class holds its own copy.
     */
    private String bonusType;
    private String bonusTypeDesc;//红包类型描述



    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getBonusLimit() {
        return bonusLimit;
    }

    public void setBonusLimit(String bonusLimit) {
        this.bonusLimit = bonusLimit;
    }

    public String getBonusCount() {
        return bonusCount;
    }

    public void setBonusCount(String bonusCount) {
        this.bonusCount = bonusCount;
    }

    public String getRestLimitTimes() {
        return restLimitTimes;
    }

    public void setRestLimitTimes(String restLimitTimes) {
        this.restLimitTimes = restLimitTimes;
    }

    public String getLimitTimes() {
        return limitTimes;
    }

    public void setLimitTimes(String limitTimes) {
        this.limitTimes = limitTimes;
    }

    public String getAcctAmount() {
        return acctAmount;
    }

    public void setAcctAmount(String acctAmount) {
        this.acctAmount = acctAmount;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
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
