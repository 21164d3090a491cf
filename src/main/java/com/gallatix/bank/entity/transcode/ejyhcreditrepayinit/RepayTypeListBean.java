/*
 * Holds one repayment option as strings: its type code, a fee ratio, minimum and maximum fees, a
 * tip, a minimum cash amount and a description.
 */
package com.gallatix.bank.entity.transcode.ejyhcreditrepayinit;

/**
 * One repayment type with its fee ratio and fee bounds.
 */
public class RepayTypeListBean {

    private String payType;
    /**
     * The ratio and the fee bounds are text, not numbers, so a fee worked out from them must be
     * parsed first. Nothing here checks that minFee is at most maxFee.
     */
    private String feeRatioVal;
    private String minFee;
    private String maxFee;
    private String tips;
    private String minCashMoney;
    /**
     * No link is enforced between payType and payTypeDesc, so a description can be set without a
     * type.
     */
    private String payTypeDesc;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getFeeRatioVal() {
        return feeRatioVal;
    }

    public void setFeeRatioVal(String feeRatioVal) {
        this.feeRatioVal = feeRatioVal;
    }

    public String getMinFee() {
        return minFee;
    }

    public void setMinFee(String minFee) {
        this.minFee = minFee;
    }

    public String getMaxFee() {
        return maxFee;
    }

    public void setMaxFee(String maxFee) {
        this.maxFee = maxFee;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getMinCashMoney() {
        return minCashMoney;
    }

    public void setMinCashMoney(String minCashMoney) {
        this.minCashMoney = minCashMoney;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }
}
