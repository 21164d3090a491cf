/*
 * A serializable pair of a payment type code and its display name. Both are read and written
 * through plain getters and setters, with no checks on either value.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;

public class PayByType implements Serializable {
    private String payType;
    private String payName;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
