/*
 * Holds one checkout entry: a PayType with a name and a value string, plus an enabled flag that
 * the constructor sets to true and that no shown method changes.
 */
package com.gallatix.bank.module.paycheckout.detail;

import java.io.Serializable;

public class CheckoutItem implements Serializable{
    private PayType payType;
    private String itemName;
    private String itemValue;
    private boolean enabled;

    public CheckoutItem(PayType payType, String itemName, String itemValue) {
        this.payType = payType;
        this.itemName = itemName;
        this.itemValue = itemValue;
        this.enabled = true;
    }
    
    public boolean isEnabled(){
        return this.enabled;
    }

    public PayType getPayType() {
        return this.payType;
    }
    
    public String getItemName(){
        return this.itemName;
    }

    /**
     * Reads itemName, the same field that getItemName returns.
     */
    public String getOrderNo(){
        return this.itemName;
    }
}
