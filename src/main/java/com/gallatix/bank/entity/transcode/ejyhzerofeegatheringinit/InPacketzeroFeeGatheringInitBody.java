/*
 * Carries the zeroFeeGatheringInit answer: a transaction code, the minimum and maximum amounts, an
 * accounting date and a tips text, all held as plain strings with matching accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhzerofeegatheringinit;

/**
 * Body of the zeroFeeGatheringInit response.
 */
public class InPacketzeroFeeGatheringInitBody {

    private String zeroFeeTransCode;
    /**
     * Both limits stay as text exactly as stored; nothing here parses them or checks that
     * minAmount does not exceed maxAmount.
     */
    private String minAmount;
    private String maxAmount;
    private String accountingDate;
    private String tips;

    public String getZeroFeeTransCode() {
        return zeroFeeTransCode;
    }

    public void setZeroFeeTransCode(String zeroFeeTransCode) {
        this.zeroFeeTransCode = zeroFeeTransCode;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getAccountingDate() {
        return accountingDate;
    }

    public void setAccountingDate(String accountingDate) {
        this.accountingDate = accountingDate;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
