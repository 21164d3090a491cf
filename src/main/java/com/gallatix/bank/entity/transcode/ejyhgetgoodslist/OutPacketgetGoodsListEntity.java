/*
 * Request object adding a login id to Requestbody, under the fixed function name "getGoodsList".
 */
package com.gallatix.bank.entity.transcode.ejyhgetgoodslist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetGoodsListEntity extends Requestbody {

    private final String functionName = "getGoodsList";
    /**
     * Named loginID, so its bean property is loginID, unlike loginId in the device-list request.
     */
    private String loginID;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
