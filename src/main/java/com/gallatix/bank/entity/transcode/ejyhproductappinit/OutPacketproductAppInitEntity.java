/*
 * Outgoing productAppInit request extending Requestbody. It carries a product number and a login
 * ID, set through plain setters, alongside a function name fixed to "productAppInit".
 */
package com.gallatix.bank.entity.transcode.ejyhproductappinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketproductAppInitEntity extends Requestbody {

    /**
     * Final with an inline value and no setter, so each instance reports the same name.
     */
    private final String functionName = "productAppInit";
    private String productNo;
    private String loginID;

    public String getFunctionName() {
        return functionName;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
