/*
 * A serializable record of one fee entry: its type, its value, the amount it is worked out on and
 * a description.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;

public class TransRateList implements Serializable {
    /**
     * All four values are kept as text exactly as received, and nothing here parses or checks
     * them. Any arithmetic on feeValue or calculateAmount must convert them to numbers first.
     */
    private String feeType;
    private String feeValue;
    private String calculateAmount;
    private String feeDesc;

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(String feeValue) {
        this.feeValue = feeValue;
    }

    public String getCalculateAmount() {
        return calculateAmount;
    }

    public void setCalculateAmount(String calculateAmount) {
        this.calculateAmount = calculateAmount;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }
}
