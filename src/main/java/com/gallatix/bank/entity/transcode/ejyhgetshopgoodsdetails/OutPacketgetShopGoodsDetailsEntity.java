/*
 * Builds a getShopGoodsDetails request carrying a loginId. The function name is fixed for every
 * instance and has no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetShopGoodsDetailsEntity extends Requestbody {
    private final String functionName = "getShopGoodsDetails";

    public String getFunctionName() {
        return functionName;
    }

    /**
     * The field is spelled loginId here, unlike loginID in the product-list request, so the
     * accessors differ as getLoginId versus getLoginID.
     */
    private String loginId;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
