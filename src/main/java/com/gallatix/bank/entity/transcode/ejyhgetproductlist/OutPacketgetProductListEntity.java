/*
 * Builds a getProductList request on top of Requestbody. The function name is a final field with
 * only a getter, and loginID is the only value a caller sets.
 */
package com.gallatix.bank.entity.transcode.ejyhgetproductlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetProductListEntity extends Requestbody {
    private final String functionName = "getProductList";

    public String getFunctionName() {
        return functionName;
    }

    /**
     * loginID has package-private access, so classes in this package can read or write it directly
     * without going through setLoginID.
     */
    String loginID;
    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
