package com.gallatix.bank.entity.transcode.ejyhcreditrepayinit;

/**
 * One repayment type with its fee ratio and fee bounds.
 */
public class RepayTypeListBean {

    private String payType;
    private String feeRatioVal;
    private String minFee;
    private String maxFee;
    private String tips;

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
}
