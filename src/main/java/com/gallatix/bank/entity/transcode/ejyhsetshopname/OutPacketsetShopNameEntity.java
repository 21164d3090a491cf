/*
 * Request body for the setShopName call. It extends Requestbody, returns its fixed function name,
 * and carries a login ID and the shop name to set.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshopname;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketsetShopNameEntity extends Requestbody {
    /**
     * functionName
     */
    private final String functionName = "setShopName";

    /**
     * loginId
     */
    private String loginId;

    /**
     * shopName
     */
    private String shopName;

    /**
     * The fixed name comes from a final field set inline, so it is the same for every instance.
     */
    public String getFunctionName() {
        return functionName;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
