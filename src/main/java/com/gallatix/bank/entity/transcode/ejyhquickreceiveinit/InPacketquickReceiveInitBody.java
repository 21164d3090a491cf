/*
 * Response body for quick-receive initialization, giving the user's clearing fee rate, current
 * limit and allowed amount range, plus the BankCardEntity that funds are received into. The rate
 * and all amounts are kept as strings, so any arithmetic or range check needs parsing first.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

public class InPacketquickReceiveInitBody {
    /*清算费率*/
    private  String clearingFeeRate;
    /*当前限额*/
    private String userLimit;
    /*银行卡*/
    private BankCardEntity bankCard;
    /*最大交易金额*/
    private String maxTransAmount;
    /*最小交易金额*/
    private String minTransAmount;
    private String transType;

    public String getClearingFeeRate() {
        return clearingFeeRate;
    }

    public void setClearingFeeRate(String clearingFeeRate) {
        this.clearingFeeRate = clearingFeeRate;
    }

    public String getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(String userLimit) {
        this.userLimit = userLimit;
    }

    /**
     * Returns the stored card object itself, so changes made through it also affect this body.
     */
    public BankCardEntity getBankCard() {
        return bankCard;
    }

    public void setBankCard(BankCardEntity bankCard) {
        this.bankCard = bankCard;
    }

    /**
     * The maximum and minimum amounts are independent strings, and nothing here enforces min <=
     * max, so a minimum of "500" with a maximum of "100" would be accepted.
     */
    public String getMaxTransAmount() {
        return maxTransAmount;
    }

    public void setMaxTransAmount(String maxTransAmount) {
        this.maxTransAmount = maxTransAmount;
    }

    public String getMinTransAmount() {
        return minTransAmount;
    }

    public void setMinTransAmount(String minTransAmount) {
        this.minTransAmount = minTransAmount;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}
